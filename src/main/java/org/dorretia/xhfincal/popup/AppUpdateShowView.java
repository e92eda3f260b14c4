/*
 * Dialog that shows an update notice. Callers set the title, content, download URL and an optional
 * background before showing it, and onCreate copies these into the bound views once. One button
 * just closes the dialog; the other hands the URL to a listener and then closes it.
 */
package org.dorretia.xhfincal.popup;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import org.dorretia.lib.base.BaseActivity;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.utils.TextVerUtils;

public class AppUpdateShowView extends Dialog {

    @BindView(R.id.btn_close_update)
    ImageView btnCloseUpdate;
    @BindView(R.id.tv_title_update)
    TextView tvTitleUpdate;
    @BindView(R.id.tv_content_update)
    TextView tvContentUpdate;
    @BindView(R.id.btn_goto_update)
    TextView btnGotoUpdate;
    @BindView(R.id.layout_bg)
    AutoLinearLayout layoutBg;


    /**
     * 显示标题
     */
    private String title;

    /**
     * 显示内容
     */
    private String content;


    /**
     * 下载连接
     */
    private String url;

    /**
     * 显示图片资源
     */
    private Integer bgImage;


    public AppUpdateShowView(@NonNull BaseActivity context) {
        super(context, R.style.MyDialog);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence), so a String argument lands here and is stored for
     * onCreate instead of becoming the window title. Text that TextVerUtils.CheckNull flags is
     * replaced by a default heading.
     */
    public void setTitle(String title) {
        this.title = TextVerUtils.CheckNull(title) ? "版本更新" : title;
    }

    /**
     * Flagged content is likewise replaced by a fallback notice.
     */
    public void setContent(String content) {
        this.content = TextVerUtils.CheckNull(content) ? "唉呀，版本更新说明丢失了" : content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Takes a drawable resource id; leaving it null makes onCreate use the default bgm46
     * background.
     */
    public void setBgImage(Integer bgImage) {
        this.bgImage = bgImage;
    }

    /**
     * The values are read only here, so setters called after the dialog is first created do not
     * change what it shows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_update_info_layout);
        ButterKnife.bind(this);

        tvTitleUpdate.setText(title);
        tvContentUpdate.setText(content);
        if (bgImage != null) {
            layoutBg.setBackgroundResource(bgImage);
        } else {
            layoutBg.setBackgroundResource(R.mipmap.bgm46);
        }
    }

    @OnClick({R.id.btn_close_update, R.id.btn_goto_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close_update:
                dismiss();
                break;
            case R.id.btn_goto_update:
                // The listener receives the URL plus CheckNull's verdict on it, so it can decide
                // what to do with a missing link. The dialog closes whether or not a listener is
                // set.
                if (onAppUpdateActionListener != null)
                    onAppUpdateActionListener.update(getUrl(), TextVerUtils.CheckNull(getUrl()));
                dismiss();
                break;
        }
    }

    private OnAppUpdateActionListener onAppUpdateActionListener;

    public void setOnAppUpdateActionListener(OnAppUpdateActionListener onAppUpdateActionListener) {
        this.onAppUpdateActionListener = onAppUpdateActionListener;
    }

    public interface OnAppUpdateActionListener {
        void update(String url, boolean urlIsNull);
    }

}
