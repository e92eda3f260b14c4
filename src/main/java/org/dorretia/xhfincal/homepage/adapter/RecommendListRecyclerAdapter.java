/*
 * Drives a RecyclerView of home feed items, where each ListTypeBean's type string picks a row
 * kind: banner, hot topic, big picture, no picture, one, two or three small pictures, or
 * sub-channel. getItemViewType maps the string to an int, and onCreateViewHolder inflates the
 * matching layout into a view holder class. onBindViewHolder then hands the item at the holder's
 * position to that holder's init method. The two notify methods swap or extend the item list, and
 * each one redraws every row.
 */
package org.dorretia.xhfincal.homepage.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.homepage.bean.ListTypeBean;
import org.dorretia.xhfincal.homepage.bean.SubChannelBean;
import org.dorretia.xhfincal.homepage.viewHolder.BannerViewHolder;
import org.dorretia.xhfincal.homepage.viewHolder.BigPictureViewHolder;
import org.dorretia.xhfincal.homepage.viewHolder.NewsViewHolder;
import org.dorretia.xhfincal.homepage.viewHolder.NoPictureViewHolder;
import org.dorretia.xhfincal.homepage.viewHolder.OnePictureViewHolder;
import org.dorretia.xhfincal.homepage.viewHolder.RecommendListViewHolder;
import org.dorretia.xhfincal.homepage.viewHolder.ThreePictureViewHolder;
import org.dorretia.xhfincal.homepage.viewHolder.TwoPictureViewHolder;

public class RecommendListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View-type ids returned by getItemViewType and compared in onCreateViewHolder, so each value
     * must stay distinct.
     */
    private final int BANNER = 0; // 海报图，轮播图
    private final int RECOMMEND = 1; // 热点话题
    private final int BIG_PICTURE = 2; // 大图
    private final int NO_PICTURE = 3; // 无图
    private final int SMALL_PICTURE_ONE= 4; // 小图1
    private final int SMALL_PICTURE_TWO = 5; // 小图2
    private final int SMALL_PICTURE_THREE = 6; // 小图3
    public final int NEWS = 7; // 子频道
    private final int UNKNOWN_CONTENT = 8;

    /**
     * Type strings read from ListTypeBean.getType(). Matching is exact and case-sensitive, so for
     * example "Small1" falls to UNKNOWN_CONTENT.
     */
    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_RECOMMEND = "recommend"; // 热点话题
    public static final String TYPE_BIG1 = "big1";
    /**
     * "small" maps to NO_PICTURE, not to a picture row; "small1" to "small3" map to one, two and
     * three pictures.
     */
    public static final String TYPE_SMALL_0 = "small";
    public static final String TYPE_SMALL_1 = "small1";
    public static final String TYPE_SMALL_2 = "small2";
    public static final String TYPE_SMALL_3 = "small3";
    public static final String TYPE_NEWS = "SubChannelBean";
    public static final String TYPE_CONTENT = "NewsDetailBean";


    private ListTypeBean mBannerBean;
    private ListTypeBean mChannelBean;

    private Context context;

    /**
     * Created once and passed to every hot-topic row on bind, so all those rows share it.
     */
    private TopicAdapter topicAdapter;

    private List<SubChannelBean> subChannelBeans;

    private List<SubChannelBean> temp = new ArrayList<>();

    private List<ListTypeBean> totalList;

    private int index = 0;

    private boolean isDayMode = true;

    private boolean isHomePager = false;

    public RecommendListRecyclerAdapter(Context context) {
        this.context = context;
        topicAdapter = new TopicAdapter(context);
        subChannelBeans = new ArrayList<>();
        totalList = new ArrayList<>();
    }

    public RecommendListRecyclerAdapter(Context context, boolean isHomePager) {
        this.context = context;
        topicAdapter = new TopicAdapter(context);
        subChannelBeans = new ArrayList<>();
        this.isHomePager = isHomePager;
        totalList = new ArrayList<>();
    }

    public void setIsHomePager(boolean isHomePager) {
        this.isHomePager = isHomePager;
    }

    /**
     * Any call, even with an unchanged flag, triggers a full redraw of all rows.
     */
    public void setDayMode(boolean dayMode) {
        if (dayMode) {
            isDayMode = true;
        } else {
            isDayMode = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Unknown types and null beans both map to UNKNOWN_CONTENT. onCreateViewHolder gives that type
     * an empty placeholder row.
     */
    @Override
    public int getItemViewType(int position) {
        int resultType;
        // Guard for an empty list; otherwise position is used directly as an index into totalList.
        if (totalList.isEmpty()){
            return UNKNOWN_CONTENT;
        }
        ListTypeBean typeBean = totalList.get(position);
        if (typeBean != null) {
            String typeName = typeBean.getType();
            // Example: type "big1" gives BIG_PICTURE (2), which onCreateViewHolder turns into a
            // BigPictureViewHolder.
            if (TYPE_BANNER.equals(typeName)){
                resultType = BANNER;
            } else if (TYPE_RECOMMEND.equals(typeName)){
                resultType = RECOMMEND;
            } else if (TYPE_BIG1.equals(typeName)){
                resultType = BIG_PICTURE;
            } else if (TYPE_NEWS.equals(typeName)){
                resultType = NEWS;
            } else if (TYPE_SMALL_0.equals(typeName)){
                resultType = NO_PICTURE;
            } else if (TYPE_SMALL_1.equals(typeName)){
                resultType = SMALL_PICTURE_ONE;
            } else if (TYPE_SMALL_2.equals(typeName)){
                resultType = SMALL_PICTURE_TWO;
            } else if (TYPE_SMALL_3.equals(typeName)){
                resultType = SMALL_PICTURE_THREE;
            } else{
                resultType = UNKNOWN_CONTENT;
            }
        } else {
            resultType = UNKNOWN_CONTENT;
        }
        return resultType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Each branch inflates with the parent and attachToRoot false, so RecyclerView itself
        // attaches the row.
        if (viewType == BANNER) { // 轮播图
            holder = new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_homepager_banner_1_headview, parent, false));
        } else if (RECOMMEND == viewType) { // 热点话题
            holder = new RecommendListViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_homepager_banner_2_headview, parent, false));
        } else if (BIG_PICTURE == viewType) { //大图
            holder = new BigPictureViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_recommend_type_big_picture_item_view, parent, false));
        } else if (NO_PICTURE == viewType) { //无图
            holder = new NoPictureViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_recommend_type_no_picture_item_view, parent, false));
        } else if (SMALL_PICTURE_ONE == viewType) {
            holder = new OnePictureViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_recommend_type_picture_one_item_view, parent, false));
        } else if (SMALL_PICTURE_TWO == viewType) {
            // SMALL_PICTURE_TWO inflates the same layout file as SMALL_PICTURE_THREE, and NEWS the
            // same one as RECOMMEND. Only the holder class differs.
            holder = new TwoPictureViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_recommend_type_picture_three_item_view, parent, false));
        } else if (SMALL_PICTURE_THREE == viewType) {
            holder = new ThreePictureViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_recommend_type_picture_three_item_view, parent, false));
        } else if (NEWS == viewType) {
            holder = new NewsViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_homepager_banner_2_headview, parent, false));
        } else {
            // Any other id gets a bare View in an anonymous holder. onBindViewHolder matches none
            // of its branches for it, so the row stays empty.
            holder = new RecyclerView.ViewHolder(new View(context)) {};
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not by viewType. Each branch reads the item at
        // holder.getAdapterPosition() rather than at the position argument.
        if (holder instanceof BannerViewHolder) {
            ListTypeBean listTypeBean = totalList.get(holder.getAdapterPosition());
            ((BannerViewHolder) holder).initBannerData(context, listTypeBean);
        } else if (holder instanceof RecommendListViewHolder) {
            ListTypeBean listTypeBean = totalList.get(holder.getAdapterPosition());
            ((RecommendListViewHolder) holder).initData(context, listTypeBean, topicAdapter);
        } else if (holder instanceof NewsViewHolder) {
            ListTypeBean listTypeBean = totalList.get(holder.getAdapterPosition());
            ((NewsViewHolder)holder).initData(context,listTypeBean);
        } else if (holder instanceof BigPictureViewHolder) {
            ListTypeBean listTypeBean = totalList.get(holder.getAdapterPosition());
            ((BigPictureViewHolder)holder).initData(context, listTypeBean);
        } else if (holder instanceof NoPictureViewHolder) {
            ListTypeBean listTypeBean = totalList.get(holder.getAdapterPosition());
            ((NoPictureViewHolder)holder).initData(context, listTypeBean);
        } else if (holder instanceof OnePictureViewHolder) {
            ListTypeBean listTypeBean = totalList.get(holder.getAdapterPosition());
            ((OnePictureViewHolder)holder).initData(context, listTypeBean);
        } else if (holder instanceof TwoPictureViewHolder) {
            ListTypeBean listTypeBean = totalList.get(holder.getAdapterPosition());
            ((TwoPictureViewHolder)holder).initData(context, listTypeBean);
        } else if (holder instanceof ThreePictureViewHolder) {
            ListTypeBean listTypeBean = totalList.get(holder.getAdapterPosition());
            ((ThreePictureViewHolder)holder).initData(context, listTypeBean);
        }
    }

    @Override
    public int getItemCount() {
        return totalList.size();
    }

    /**
     * The old list is cleared before it is replaced, unless the same list is passed again, so it
     * is emptied for whoever passed it in.
     * The new list is kept by reference.
     */
    public void notifyNewIdxDataChanged(List<ListTypeBean> listTypeBeans) {
        if (totalList != listTypeBeans) {
            totalList.clear();
        }
        totalList = listTypeBeans;
        notifyDataSetChanged();
    }

    public void notifyNewIdxDataAddChanged(List<ListTypeBean> listTypeBeans) {
        // Appends to whatever list is current, which after notifyNewIdxDataChanged is the caller's
        // own list, so that list grows too. Every row is then redrawn, not only the new range.
        totalList.addAll(listTypeBeans);
        notifyDataSetChanged();
    }
}
