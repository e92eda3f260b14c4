/*
 * Shows a video's description in a single TextView, taken from the fragment arguments.
 */
package org.dorretia.xhfincal.component.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BusCoreFragment;

public class VideoDetailDescFragment extends BusCoreFragment {
    private static final String EXTRA_DESC = "extra_desc";
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Stores the description in the arguments Bundle, where initView reads it back, so the text is
     * kept if the fragment is recreated.
     */
    public static Fragment getInstance(String desc) {
        VideoDetailDescFragment fragment = new VideoDetailDescFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_DESC, desc);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_video_detail_desc;
    }


    @Override
    protected void initView() {
        String desc = getArguments().getString(EXTRA_DESC);
        // A null or empty description shows a fixed placeholder text instead.
        tvDesc.setText(TextUtils.isEmpty(desc) ? "暂无介绍" : desc);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isFromViewPager() {
        return false;
    }
}
