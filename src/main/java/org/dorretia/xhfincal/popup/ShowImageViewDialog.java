/*
 * Shows one image, given as a string, in a dialog with a zoomable view sized to the full screen
 * width and half the screen height. The ivClose button closes the dialog.
 */
package org.dorretia.xhfincal.popup;

import android.app.Dialog;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import org.dorretia.lib.base.BaseActivity;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.util.system.ScreenUtils;
import org.dorretia.lib.view.customter.ZoomImageView;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;

/**
 * 展示图片对话框
 */
public class ShowImageViewDialog extends Dialog {
    private BaseActivity context;
    private String img;

    @BindView(R.id.zoomImageView)
    ZoomImageView zoomImageView;

    /**
     * The image string is only stored here; it is loaded in onCreate, once the view exists.
     */
    public ShowImageViewDialog(BaseActivity context, String img) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.img = img;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_image_layout);
        // Binding must come after setContentView, because it looks up the annotated views in the
        // content just set.
        ButterKnife.bind(this);

        // Half the screen height, using integer division; for example, 1920 gives 960.
        int screenHeight = ScreenUtils.getScreenHeight(context) / 2;
        int screenWidth = ScreenUtils.getScreenWidth(context);


        // This cast requires zoomImageView to sit directly inside an AutoLinearLayout. Layout
        // params from any other parent type throw ClassCastException.
        AutoLinearLayout.LayoutParams params = (AutoLinearLayout.LayoutParams) zoomImageView
                .getLayoutParams();
        params.height = screenHeight;
        params.width = screenWidth;
        LogUtils.e("screenHeight:" + screenHeight + "screenWidth:" + screenWidth);
        zoomImageView.setLayoutParams(params);
        GlideUtils.getInstance().loadImageWithNoAnim(context, img, zoomImageView);
    }

    @OnClick(R.id.ivClose)
    public void onViewClicked() {
        dismiss();
    }
}
