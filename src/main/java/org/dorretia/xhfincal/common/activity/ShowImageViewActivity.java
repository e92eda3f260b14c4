/*
 * Shows one image, loaded by URL from the "image" extra without animation, and closes with no
 * transition when the image is tapped.
 */
package org.dorretia.xhfincal.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.dorretia.lib.base.BaseActivity;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.xhfincal.R;

/**
 * 显示图片，点击图片关闭
 */
public class ShowImageViewActivity extends BaseActivity {

    @BindView(R.id.zoomImageView)
    ImageView zoomImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image_view);
        ButterKnife.bind(this);

        // Null when the extra is missing; the value is passed to GlideUtils as is.
        String imgUrl = getIntent().getStringExtra("image");

        GlideUtils.getInstance().loadImageWithNoAnim(this,imgUrl,zoomImageView);
    }

    @OnClick(R.id.zoomImageView)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zoomImageView:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so both transition animations are suppressed and the screen
        // closes at once.
        overridePendingTransition(0,0);
    }
}
