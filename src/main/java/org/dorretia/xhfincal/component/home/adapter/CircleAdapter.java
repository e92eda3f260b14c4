/*
 * Shows circle records in a single-layout list whose layout and first data come from the caller.
 * Each row shows the name, the memo and a waterfall image, and a row click opens
 * NewCircleDetailActivity with that record's id.
 */
package org.dorretia.xhfincal.component.home.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.circle.NewCircleDetailActivity;
import org.dorretia.xhfincal.component.model.beans.circle.OrganizationDetailResult;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;

/**
 * <pre>
 *
 *     desc   : 圈子适配器
 * </pre>
 */
public class CircleAdapter extends BaseQuickAdapter<OrganizationDetailResult, BaseViewHolder> {

    public CircleAdapter(@LayoutRes int layoutResId, @Nullable List<OrganizationDetailResult> data) {
        super(layoutResId, data);
        setOnItemClickListener((adapter, view, position) -> {
            // getItem reads the record at the clicked position from the adapter's current data.
            OrganizationDetailResult result = (OrganizationDetailResult) adapter.getItem(position);
            NewCircleDetailActivity.open(mContext, result.getId());
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationDetailResult item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_desc, item.getMemo());
        // Uses loadImageWithRatio2 with 1.0f and passes the waterfall URL as is, without going
        // through getImageUrl as the other adapters here do.
        NewGlideUtils.loadImageWithRatio2(mContext, item.getWaterfallUrl(), (ImageView) helper.getView(R.id.iv_bg), 1.0f);
    }
}
