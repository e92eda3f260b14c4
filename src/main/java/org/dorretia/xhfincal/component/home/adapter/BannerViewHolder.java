/*
 * Builds and fills one banner page per PageDetailResult for the MZBanner view. createView inflates
 * the page and keeps its image and title views in fields, and onBind fills those same views, so it
 * depends on createView having run first for this holder.
 */
package org.dorretia.xhfincal.component.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhouwei.mzbanner.holder.MZViewHolder;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.model.beans.home.PageDetailResult;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;

/**
 * <pre>
 *
 *     desc   : 横幅适配器
 * </pre>
 */
public class BannerViewHolder implements MZViewHolder<PageDetailResult> {
    private ImageView mImageView;
    private TextView mTextView;

    @Override
    public View createView(Context context) {
        // 返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_page_banner_item, null);
        mImageView = view.findViewById(R.id.iv_banner_view);
        mTextView = view.findViewById(R.id.tv_banner_title);
        return view;
    }

    @Override
    public void onBind(Context context, int position, PageDetailResult data) {
        // INVISIBLE rather than GONE keeps the title's space when there is no title. The image URL
        // is completed by ArticleAdapter.getImageUrl.
        mTextView.setVisibility(TextUtils.isEmpty(data.title) ? View.INVISIBLE : View.VISIBLE);
        mTextView.setText(data.title);
        NewGlideUtils.loadImageWithRatio(context, ArticleAdapter.getImageUrl(data.bannerUrl), mImageView, 0f);
    }
}
