/*
 * Shows one channel's articles as image tiles and opens an article's detail screen when a tile is
 * tapped. requestForData registers this adapter as the ArticlePageView callback on NewsRequest and
 * asks for the channel's first page. The reply comes back later through showArticlePageResult,
 * which hands the list to dataSetChangedNotify. That method swaps in the list and refreshes this
 * adapter and, if one was set through setadapter, a second adapter. onBindViewHolder fills the
 * title and the first preview image, darkens the image, and attaches the click that records the
 * read time before navigating.
 */
package org.dorretia.xhfincal.homepage.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.common.activity.AdShowActivity;
import org.dorretia.xhfincal.common.activity.NewsDetailShowWebViewActivity;
import org.dorretia.xhfincal.homepage.bean.ListArticleBean;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.homepage.request.NewsRequest;
import org.dorretia.xhfincal.homepage.requestimpl.NewsRequestImpl;
import org.dorretia.xhfincal.homepage.view.ArticlePageView;
import org.dorretia.xhfincal.user.controller.impl.NewsMaster;

/**
 * description : 主题 adapter
 */

public class SubChannelListAdapter extends RecyclerView.Adapter<SubChannelListAdapter.MyViewHolder> implements ArticlePageView {
    private Context context;
    private List<NewsDetailBean> data;
    /**
     * One params object serves every request, and each request overwrites its channel, page and
     * rows.
     */
    final NewsParams newsParams = new NewsParams();
    private final String channelId;
    /**
     * An extra adapter that is refreshed whenever this one receives new data; it stays null until
     * setadapter is called.
     */
    private RecyclerView.Adapter mAdapter;
    NewsRequest mNewsRequest = new NewsRequestImpl();

    public SubChannelListAdapter(Context context, String channelId) {
        this.context = context;
        data = new ArrayList<>();
        this.channelId = channelId;
    }

    /**
     * Each call asks for page 1 with 10 rows, so it reloads the list rather than appending;
     * nothing is sent while isLoading is true.
     */
    public void requestForData() {
        if (!isLoading) {
            mNewsRequest.setArticlePageView(this);
            newsParams.setChannelid(channelId);
            newsParams.setPage(1);
            newsParams.setRows(10);
            mNewsRequest.getArticlePage(newsParams);
        }
    }


    /**
     * Keeps the given list itself as the backing data, so it must not be null: toString here and
     * size in getItemCount are called on it.
     */
    public void dataSetChangedNotify(List<NewsDetailBean> data) {
        LogUtils.e(data.toString());
        this.data = data;
        notifyDataSetChanged();

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only setLoading changes this flag, and it is read by requestForData.
     */
    private boolean isLoading = false;

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).
                inflate(R.layout.layout_homepager_topic_grid_view, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(convertView);
        convertView.setTag(myViewHolder);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        NewsDetailBean newsDetailBean = data.get(myViewHolder.getAdapterPosition());
        // A null entry returns before any view is touched.
        if (newsDetailBean == null) {
            return;
        }

        myViewHolder.tvTopicTitle.setText(newsDetailBean.getTitle());
        // getPreimglist may be null here, as in the click handler. A null or empty list clears
        // the recycled view's old image.
        if (newsDetailBean.getPreimglist() != null && newsDetailBean.getPreimglist().size() > 0) {
            GlideUtils.getInstance().loadCornerImage(context, newsDetailBean.getPreimglist().get(0), myViewHolder.ivBg);
        } else {
            Glide.with(context).clear(myViewHolder.ivBg);
        }
        // Takes 20 off each colour channel to darken the tile under its title.
        changeLight(myViewHolder.ivBg, -20);
        // Each bind replaces the tile's click listener, and the new listener keeps the bean bound
        // at this moment.
        onItemClick(context, myViewHolder.bgLayout, newsDetailBean);
    }

    private void onItemAdvClick(Context context, View view, final String outlink) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The outlink travels under the "key_title" extra to AdShowActivity.
                bundle.putString("key_title", outlink);
                ActivityUtils.goToOtherActivity(context, AdShowActivity.class, bundle);
            }
        });
    }

    private void onItemClick(Context context, View view, final NewsDetailBean item) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("key_id", item.getId());
                List<String> preimglist = item.getPreimglist();
                if (preimglist != null && preimglist.size() > 0) {
                    // The detail screen gets the first preview image under "key_", or a null value
                    // when there is none.
                    bundle.putString("key_", preimglist.get(0));
                } else {
                    bundle.putString("key_", null);
                }
                // The read time is stamped and saved through NewsMaster before the detail screen
                // is opened.
                item.setReadTime(System.currentTimeMillis());
                NewsMaster.getInstance().update(item);
                ActivityUtils.goToOtherActivity(context, NewsDetailShowWebViewActivity.class, bundle);
            }
        });
    }

    /**
     * Keeps each channel's scale at 1 and adds brightness as an offset to red, green and blue,
     * leaving alpha unchanged. With -20, a red of 200 becomes 180 and a red of 10 becomes 0,
     * because results are clamped to 0..255.
     */
    private void changeLight(ImageView imageView, int brightness) {
        ColorMatrix cMatrix = new ColorMatrix();
        cMatrix.set(new float[]{1, 0, 0, 0, brightness, 0, 1, 0, 0, brightness, 0, 0,
                1, 0, brightness, 0, 0, 0, 1, 0});
        imageView.setColorFilter(new ColorMatrixColorFilter(cMatrix));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    @Override
    public void showArticlePageResult(BaseEntity<ListArticleBean> bean) {
        // A failed reply leaves the current list in place; a successful one must carry non-null
        // data with a list.
        if (bean.isSuccess()) {
            dataSetChangedNotify(bean.getData().getList());
        }
    }

    @Override
    public void showArticlePageError(String msg) {

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_topic_title)
        TextView tvTopicTitle;
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.iv_bg_bg)
        ImageView ivBgBg;
        @BindView(R.id.layout_topic_bg)
        AutoRelativeLayout bgLayout;

        /**
         * The private constructor leaves creation to the outer adapter; ButterKnife.bind fills the
         * four annotated fields from itemView.
         */
        private MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Registers the adapter that dataSetChangedNotify refreshes along with this one.
     */
    public void setadapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
    }
}
