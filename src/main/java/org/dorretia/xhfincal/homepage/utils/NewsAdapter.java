/*
 * Feeds a RecyclerView of news: position 0 renders a banner carousel, position 1 a horizontal
 * topic strip, and later positions text-only, one-image, multi-image or large-image rows chosen
 * from each item's preview image type and count. getItemViewType picks a code, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder passes the videoList entry at that
 * position to the show method for that holder. The carousel draws from data set by
 * notifyBannerDataChanged, the strip shares one TopicAdapter filled by notifySubjectDataChanged,
 * and the news list is replaced or extended through the DataNotifyChanged methods.
 */
package org.dorretia.xhfincal.homepage.utils;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bannerlayout.Interface.OnBannerClickListener;
import com.bannerlayout.model.BannerModel;
import com.bannerlayout.widget.BannerLayout;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.common.activity.NewsDetailShowWebViewActivity;
import org.dorretia.xhfincal.homepage.adapter.TopicAdapter;
import org.dorretia.xhfincal.homepage.bean.ChannelBean;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.dorretia.xhfincal.utils.AlignTextView;
import org.dorretia.xhfincal.utils.DataNotifyChanged;
import org.dorretia.xhfincal.utils.LoweImageView;
import org.dorretia.xhfincal.utils.TextVerUtils;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DataNotifyChanged<NewsDetailBean> {
    /**
     * Listener set through setClick; it may stay null, and each cover click handler checks for
     * that before calling it.
     */
    private onClick click;
    private Context context;
    private NewsDetailBean bean;
    /**
     * Each show method writes the bound row's position here; the click handlers use their captured
     * parameter instead.
     */
    private int position;
    /**
     * Holds every row, header slots included: getItemCount is its size, and onBindViewHolder reads
     * the entry at the bound position even for the banner and topic rows.
     */
    private List<NewsDetailBean> videoList;
    /**
     * Carousel models rebuilt from data on each banner bind.
     */
    private List<BannerModel> list;
    /**
     * Items behind the carousel; banner click positions index straight into this list.
     */
    private List<NewsDetailBean> data;
    /**
     * Preview image type that selects the large-image layout whatever the image count.
     */
    private final String TYPE_BIG1 = "big1";
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; BANNER and
     * SUBJECT are used only for positions 0 and 1.
     */
    private final int NO_PIC = 2;
    private final int ONO_PIC = 3;
    private final int THREE_PIC = 4;
    private final int BIG_PIC = 5;
    private final int BANNER = 0;
    private final int SUBJECT = 1;
    private final String testUrl="http://video.example/01HTML5.mp4";
    /**
     * One instance is shared by every topic row bind, so data pushed through
     * notifySubjectDataChanged reaches whichever holder shows it.
     */
    private TopicAdapter topicAdapter;

    public NewsAdapter(Context context) {
        this.context = context;
        videoList = new ArrayList<>();
        list = new ArrayList<>();
        data = new ArrayList<>();
        topicAdapter = new TopicAdapter(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A code outside the six constants falls through every branch and returns null.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (viewType == BANNER) {
            // Each branch inflates with attachToRoot false, leaving RecyclerView to add the view
            // itself.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_homepager_banner_1_headview, parent, false);
            holder = new BannerViewHolder(view);
        } else if (viewType == SUBJECT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_homepager_banner_2_headview, parent, false);
            holder = new SubjectViewHolder(view);
        } else if (viewType == NO_PIC) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_item_no_pic, parent, false);
            holder = new NoPicViewHolder(view);
        } else if (viewType == ONO_PIC) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_item_one_pic, parent, false);
            holder = new OnePicViewHolder(view);
        } else if (viewType == THREE_PIC) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_item_three_pic, parent, false);
            holder = new ThreePicViewHolder(view);
        } else if (viewType == BIG_PIC) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_item_big_pic, parent, false);
            holder = new BigPicViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Positions 0 and 1 read videoList too, and their header holders are set up only when that
        // entry is non-null.
        NewsDetailBean bean = videoList.get(position);
        if (bean != null) {
            // getTimeDiff turns the gap between the publish time and now into text such as 5分前;
            // the other values are read once here and passed to the show methods.
            String time = getTimeDiff(bean.getPublishdate(),System.currentTimeMillis());
            String type = bean.getMarks();
            List<String> imgs = bean.getPreimglist();
            String name = bean.getPublisher();
            // author holds the item's type and name its publisher; the show methods compare author
            // with "grasp" to decide whether name is shown.
            String author = bean.getType();
            // This field holds whichever item was bound most recently.
            this.bean = bean;
            if (holder instanceof BannerViewHolder) {
                // The banner ignores the bound item and draws from data instead.
                showBannerView((BannerViewHolder) holder);
            } else if (holder instanceof SubjectViewHolder) {
                ((SubjectViewHolder)holder).topicGridView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
                ((SubjectViewHolder)holder).topicGridView.setAdapter(topicAdapter);
            } else if (holder instanceof NoPicViewHolder) {
                // The text-only layout gets no image list.
                showNoPicView((NoPicViewHolder) holder, bean, time, type, name, author,position);
            } else if (holder instanceof OnePicViewHolder) {
                showOnePicView((OnePicViewHolder) holder, bean, time, type, imgs, name, author,position);
            } else if (holder instanceof ThreePicViewHolder) {
                showThreePicView((ThreePicViewHolder) holder, bean, time, type, imgs, name, author,position);
            } else if (holder instanceof BigPicViewHolder) {
                showBigPicView((BigPicViewHolder) holder, bean, time, type, imgs, name, author,position);
            }
        }
    }

    private void showBannerView(BannerViewHolder holder) {
        // With no banner items, the carousel keeps whatever it showed before.
        if (data.size() > 0) {
            list.clear();
            for (NewsDetailBean entity : data) {
                // Each model pairs the item's title image path with its title, keeping the order
                // of data.
                list.add(new BannerModel(entity.getTitleimgpath(), entity.getTitle()));
            }
            // The chain applies the dot colours, dot placement, tip settings, autoplay timing and
            // transition duration given here, then registers the click listener.
            holder.bannerShowAll.initListResources(list)
                    .setNormalColor(context.getResources().getColor(R.color.textColor_black_70))
                    .setEnabledColor(context.getResources().getColor(R.color.textColor_white))
                    .setDotsSite(11)
                    .initTips(false, true, true).start(true, 3000L).setDuration(1500)
                    .setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onBannerClick(View view, int position, Object model) {
                            Bundle bundle = new Bundle();
                            // position indexes data directly, which holds because the models were
                            // built from data in order.
                            bundle.putString("key_id", data.get(position).getId());
                            if (model != null) {
                                // Unlike the row listener, which sends the first preview image
                                // under key_, the banner sends the model's string form.
                                bundle.putString("key_", model.toString());
                            }
                            ActivityUtils.goToOtherActivity(context,NewsDetailShowWebViewActivity.class,bundle);
                        }
                    });
        }
    }

    private void showBigPicView(final BigPicViewHolder holder, NewsDetailBean bean, String time, String type, List<String> imgs, String name, String author,final int position) {
        // The publisher is shown only when author is "grasp" and name is not "type"; equals is
        // called on author, so a null author throws. The time is set in both branches.
        if (author.equals("grasp") && !name.equals("type")) {
            holder.tvAuthorType4.setVisibility(View.VISIBLE);
            holder.tvAuthorType4.setText(name);
            holder.tvNameType4.setText(time);
        } else {
            holder.tvAuthorType4.setVisibility(View.GONE);
            holder.tvNameType4.setText(time);
        }
        // trim is called on the title, so a null title throws here.
        holder.tvTitleType4.setText(bean.getTitle().trim());
        // When TextVerUtils.CheckNull flags the label, the badge is hidden; otherwise it shows the
        // label with a background from changeBgColor.
        if(TextVerUtils.CheckNull(type)){
            holder.tvType4.setVisibility(View.GONE);
        }else{
            holder.tvType4.setVisibility(View.VISIBLE);
            holder.tvType4.setText(type);
            changeBgColor(type,holder.tvType4);
        }
        // This layout is chosen by preimgtype alone, so the list may hold any number of images.
        int size = imgs.size();
        // With no images the picture a recycled holder showed before is cleared.
        if (size > 0) {
            GlideUtils.getInstance().loadImageWithNoAnim(context,imgs.get(0),holder.ivBgType4);
        } else {
            Glide.with(context).clear(holder.ivBgType4);
        }
        // The field only records the latest bind; the listener below captures the parameter.
        this.position = position;
        // Tapping the cover hides it on this holder, then reports the captured position to the
        // listener, if one is set.
        holder.showview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.showview.setVisibility(View.GONE);
                if(click!=null){
                    click.onclick(position);
                }
            }
        });

        // The tag is what onClickListener reads to find the item, so title and detail button both
        // carry the bean of this bind.
        holder.tvTitleType4.setTag(bean);
        holder.btnDetailType4.setTag(bean);
        holder.tvTitleType4.setOnClickListener(onClickListener);
        holder.btnDetailType4.setOnClickListener(onClickListener);
    }

    private void showThreePicView(final ThreePicViewHolder holder, final NewsDetailBean bean, final String time, final String type, List<String> imgs, final String name, final String author,final  int position) {
        holder.type2SmallPic3.setVisibility(View.VISIBLE);
        if (author.equals("grasp") && !name.equals("type")) {
            holder.tvAuthorType2.setVisibility(View.VISIBLE);
            holder.tvAuthorType2.setText(name);
            holder.tvNameType2.setText(time);
        } else {
            holder.tvAuthorType2.setVisibility(View.GONE);
            holder.tvNameType2.setText(time);
        }
        // The title is set as plain trimmed text, as in the large-image and text-only rows.
        holder.tvTitleType2.setText(bean.getTitle().trim());
        if(TextVerUtils.CheckNull(type)){
            holder.tvType2.setVisibility(View.GONE);
        }else {
            holder.tvType2.setVisibility(View.VISIBLE);
            holder.tvType2.setText(type);
            changeBgColor(type, holder.tvType2);
        }
        int size = imgs.size();
        // getItemViewType sends only items with two or more images here: three or more fill all
        // three slots, and exactly two hide the third slot.
        if (size >=3 ) {
            holder.ivShow3Type2.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().loadImageWithNoAnim(context,imgs.get(0),holder.ivShow1Type2);
            GlideUtils.getInstance().loadImageWithNoAnim(context,imgs.get(1),holder.ivShow2Type2);
            GlideUtils.getInstance().loadImageWithNoAnim(context,imgs.get(2),holder.ivShow3Type2);
        } else if (size >=2 ) {
            holder.ivShow3Type2.setVisibility(View.GONE);
            GlideUtils.getInstance().loadImageWithNoAnim(context,imgs.get(0),holder.ivShow1Type2);
            GlideUtils.getInstance().loadImageWithNoAnim(context,imgs.get(1),holder.ivShow2Type2);
        }

        // Kept in step with the other show methods; the handler below uses the captured position.
        this.position = position;
        holder.showview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.showview.setVisibility(View.GONE);
                if(click!=null){
                    click.onclick(position);
                }
            }
        });

        // Here the whole row container carries the tag and the detail listener.
        holder.type2SmallPic3.setTag(bean);
        holder.type2SmallPic3.setOnClickListener(onClickListener);
    }

    private void showOnePicView(final OnePicViewHolder holder, NewsDetailBean bean, String time, String type, List<String> imgs, String name, String author,final int position) {
        holder.type1SmallPic1.setVisibility(View.VISIBLE);
        if (author.equals("grasp") && !name.equals("type")) {
            holder.tvAuthorType1.setVisibility(View.VISIBLE);
            holder.tvAuthorType1.setText(name);
            holder.tvNameType1.setText(time);
        } else {
            holder.tvAuthorType1.setVisibility(View.GONE);
            holder.tvNameType1.setText(time);
        }
        // Only this layout passes the title through TextVerUtils.stringToFormatHtml and renders it
        // as HTML.
        holder.tvTitleType1.setText(Html.fromHtml(TextVerUtils.stringToFormatHtml(bean.getTitle().trim())));
        if(TextVerUtils.CheckNull(type)){
            holder.tvType1.setVisibility(View.GONE);
        }else{
            holder.tvType1.setVisibility(View.VISIBLE);
            holder.tvType1.setText(type);
            changeBgColor(type,holder.tvType1);
        }

        // This layout is chosen only when the list has exactly one entry, so index 0 exists.
        GlideUtils.getInstance().loadImageWithNoAnim(context,imgs.get(0),holder.ivType1);

        this.position = position;
        holder.showview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.showview.setVisibility(View.GONE);
                if(click!=null){
                    click.onclick(position);
                }
            }
        });

        holder.type1SmallPic1.setTag(bean);
        // Tapping anywhere on the row container opens the detail screen for the tagged item.
        holder.type1SmallPic1.setOnClickListener(onClickListener);

    }

    private void showNoPicView(final NoPicViewHolder holder, NewsDetailBean bean, String time, String type, String name, String author,final  int position) {
        holder.type3SmallNoPic.setVisibility(View.VISIBLE);
        if (author.equals("grasp") && !name.equals("type")) {
            holder.tvAuthorType3.setVisibility(View.VISIBLE);
            holder.tvAuthorType3.setText(name);
            holder.tvNameType3.setText(time);
        } else {
            holder.tvAuthorType3.setVisibility(View.GONE);
            holder.tvNameType3.setText(time);
        }
        // A null title throws on trim, as in the other layouts.
        holder.tvTitleType3.setText(bean.getTitle().trim());
        if(TextVerUtils.CheckNull(type)){
            holder.tvType3.setVisibility(View.GONE);
        }else {
            holder.tvType3.setVisibility(View.VISIBLE);
            holder.tvType3.setText(type);
            changeBgColor(type, holder.tvType3);
        }

        // Same bookkeeping as the other layouts; the handler below uses its own captured position.
        this.position = position;
        holder.showview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.showview.setVisibility(View.GONE);
                if(click!=null){
                    click.onclick(position);
                }
            }
        });

        holder.type3SmallNoPic.setTag(bean);
        // The tag and listener sit on the row container, as in the one-image and multi-image
        // layouts.
        holder.type3SmallNoPic.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list gets its own negative code, which no branch in onCreateViewHolder handles.
        // A null entry gets the layout of its position, or the text-only layout.
        if(videoList.size()==0){
            return -1;
        }
        if(videoList.get(position)==null){
            return position==0?BANNER:(position==1?SUBJECT:NO_PIC);
        }
        // Traced: position 5 with preimgtype "big1" gives BIG_PIC even with no images; another
        // preimgtype with 0 images gives NO_PIC, 1 gives ONO_PIC and 3 gives THREE_PIC.
        return position==0?BANNER:(position==1?SUBJECT:(TYPE_BIG1.equals(videoList.get(position).getPreimgtype())?BIG_PIC:(videoList.get(position).getPreimglist().size()==0) ? NO_PIC :(videoList.get(position).getPreimglist().size()==1) ? ONO_PIC : (videoList.get(position).getPreimglist().size() >= 2) ? THREE_PIC : super.getItemViewType(position)));
    }

    @Override
    public int getItemCount() {
        // Header slots count too, so a list of n entries yields n rows including the banner and
        // topic rows.
        return videoList.size();
    }

    public String getItemMP4Url(int position){
        // Every position gets the same testUrl.
        return testUrl;
    }

    @Override
    public void notifyFirstPageDataChangedToAdapter(List<NewsDetailBean> list) {
        // The old list is emptied, then the adapter keeps the caller's list object itself, so
        // later appends in notifyAddMorePageDataChangedToAdapter go into that same object.
        videoList.clear();
        videoList = list;
        notifyDataSetChanged();
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<NewsDetailBean> list) {
        // New items go after the current last row, and every row is redrawn, not just the added
        // range.
        videoList.addAll(list);
        notifyDataSetChanged();
    }

    public void notifyBannerDataChanged(BaseEntity<List<NewsDetailBean>> bean) {
        // Only position 0 is rebound, and showBannerView rebuilds the carousel models from the new
        // data.
        data = bean.getData();
        notifyItemChanged(0);
    }

    public void notifySubjectDataChanged(BaseEntity<List<ChannelBean>> bean) {
        // The shared topicAdapter receives the channel list directly; rebinding position 1
        // reattaches it to the strip.
        topicAdapter.dataSetChangedNotify(bean.getData());
        notifyItemChanged(1);
    }

    private void changeBgColor(String type, TextView textView) {
        // Three labels get their own background drawable and any other label gets the fallback;
        // switching on a null String throws NullPointerException.
        switch (type){
            case "原创":
                textView.setBackgroundResource(R.drawable.bg_blue_full10);
                break;
            case "专题":
                textView.setBackgroundResource(R.drawable.bg_red_full_10);
                break;
            case "推广":
                textView.setBackgroundResource(R.drawable.bg_yellow_full_10);
                break;
            default:
                textView.setBackgroundResource(R.drawable.bg_violet_full10);
                break;
        }
    }

    /**
     * 获取时间差
     */
    private String getTimeDiff(long publishdate,final long now) {
        // Each unit subtracts the larger units already counted, and only the largest non-zero unit
        // is printed, followed by 前. Example: diff 90,061,000 ms gives day 1, hour 25−24=1, min
        // 1501−1440−60=1, sec 1, so the result is 1天前. A diff under one second, or a publish time
        // in the future, leaves all four at zero or below and yields 前 alone.
        long diff = now - publishdate;
        long day= diff / nd;
        long hour=diff / nh-day * 24;
        long min=diff / nm - day * 24 * 60-hour*60;
        long sec=diff / ns-day * 24 * 60 * 60-hour*60*60-min*60;

        StringBuffer sb=new StringBuffer();
        if(day>0){
            sb.append(day+"天");
        }else if(hour>0){
            sb.append(hour+"小时");
        }else if(min>0){
            sb.append(min+"分");
        }else if(sec>0){
            sb.append(sec+"秒");
        }
        sb.append("前");
        return sb.toString();
    }

    /**
     * Milliseconds per second, minute, hour and day for getTimeDiff; the day value, 86,400,000,
     * fits in an int before widening to long.
     */
    private final long  ns = 1000;
    private final long  nm = 1000*60;
    private final long  nh = 1000*60*60;
    private final long  nd = 1000*60*60*24;


    /**
     * 无图布局
     */
    public class NoPicViewHolder extends RecyclerView.ViewHolder {

        /**
         * ButterKnife.bind in the constructor fills each annotated field from the view with that
         * id. Unlike the holders below, this one is an inner class, not static.
         */
        @BindView(R.id.tv_title_type_3)
        AlignTextView tvTitleType3;
        @BindView(R.id.tv_author_type_3)
        TextView tvAuthorType3;
        @BindView(R.id.tv_name_type_3)
        TextView tvNameType3;
        @BindView(R.id.tv_type_3)
        TextView tvType3;
        @BindView(R.id.type_3_small_no_pic)
        AutoLinearLayout type3SmallNoPic;
        @BindView(R.id.layout_video)
        FrameLayout layoutVideo;
        @BindView(R.id.image_play)
        ImageView imagePlay;
        @BindView(R.id.showview)
        RelativeLayout showview;
        @BindView(R.id.layout)
        RelativeLayout layout;

        /**
         * Binding in the constructor sets every field before onBindViewHolder can reach the
         * holder.
         */
        NoPicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 单图布局
     */
    static class OnePicViewHolder extends RecyclerView.ViewHolder {
        /**
         * The same shared ids as the text-only holder, plus the image view and the row container
         * used as the click target.
         */
        @BindView(R.id.iv_type_1)
        LoweImageView ivType1;
        @BindView(R.id.tv_title_type_1)
        TextView tvTitleType1;
        @BindView(R.id.tv_author_type_1)
        TextView tvAuthorType1;
        @BindView(R.id.tv_name_type_1)
        TextView tvNameType1;
        @BindView(R.id.tv_type_1)
        TextView tvType1;
        @BindView(R.id.type_1_small_pic_1)
        AutoLinearLayout type1SmallPic1;
        @BindView(R.id.layout_video)
        FrameLayout layoutVideo;
        @BindView(R.id.image_play)
        ImageView imagePlay;
        @BindView(R.id.showview)
        RelativeLayout showview;
        @BindView(R.id.layout)
        RelativeLayout layout;

        OnePicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 三图布局
     */
    static class ThreePicViewHolder extends RecyclerView.ViewHolder {
        /**
         * Three image slots; showThreePicView hides the third when the item has only two images.
         */
        @BindView(R.id.tv_title_type_2)
        AlignTextView tvTitleType2;
        @BindView(R.id.iv_show_1_type_2)
        LoweImageView ivShow1Type2;
        @BindView(R.id.iv_show_2_type_2)
        LoweImageView ivShow2Type2;
        @BindView(R.id.iv_show_3_type_2)
        LoweImageView ivShow3Type2;
        @BindView(R.id.tv_author_type_2)
        TextView tvAuthorType2;
        @BindView(R.id.tv_name_type_2)
        TextView tvNameType2;
        @BindView(R.id.tv_type2)
        TextView tvType2;
        @BindView(R.id.type_2_small_pic_3)
        AutoLinearLayout type2SmallPic3;
        @BindView(R.id.layout_video)
        FrameLayout layoutVideo;
        @BindView(R.id.image_play)
        ImageView imagePlay;
        @BindView(R.id.showview)
        RelativeLayout showview;
        @BindView(R.id.layout)
        RelativeLayout layout;

        ThreePicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 大图布局
     */
    static class BigPicViewHolder extends RecyclerView.ViewHolder {
        /**
         * The title and the detail container both open the detail screen; the background image is
         * cleared when the item has no images.
         */
        @BindView(R.id.btn_detail_type_4)
        AutoLinearLayout btnDetailType4;
        @BindView(R.id.tv_title_type_4)
        TextView tvTitleType4;
        @BindView(R.id.iv_bg_type_4)
        LoweImageView ivBgType4;
        @BindView(R.id.layout_video)
        FrameLayout layoutVideo;
        @BindView(R.id.image_play)
        ImageView imagePlay;
        @BindView(R.id.showview)
        RelativeLayout showview;
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.type_layout_bg_type_4)
        AutoRelativeLayout typeLayoutBgType4;
        @BindView(R.id.tv_author_type_4)
        TextView tvAuthorType4;
        @BindView(R.id.tv_name_type_4)
        TextView tvNameType4;
        @BindView(R.id.tv_type_4)
        TextView tvType4;
        @BindView(R.id.type_4_big_pic)
        AutoLinearLayout type4BigPic;

        BigPicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder for position 0; showBannerView uses only the carousel.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner_show_all)
        BannerLayout bannerShowAll;
        @BindView(R.id.tv_banner_title)
        TextView tvBannerTitle;

        BannerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for position 1; each bind gives its list a new horizontal LinearLayoutManager and the
     * shared topicAdapter.
     */
    static class SubjectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_more)
        TextView btnMore;
        @BindView(R.id.topic_gridView)
        RecyclerView topicGridView;

        SubjectViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Rows already bound see the new listener too, because their handlers read click only when
     * tapped.
     */
    public void setClick(onClick click) {
        this.click = click;
    }

    /**
     * Receives the adapter position of a row whose cover view was tapped.
     */
    public interface onClick {
        void onclick(int position);
    }

    /**
     * Shared by every news row; it depends on the tag each show method sets before a click can
     * arrive.
     */
    final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // The item comes from the tag of the clicked view, set when the row was bound.
            NewsDetailBean bean = (NewsDetailBean) v.getTag();
            // These are the same keys the banner click sends to the detail activity.
            bundle.putString("key_id",bean.getId());
            List<String> list = bean.getPreimglist();
            // With no preview images key_ is put as null, so the key is present either way.
            if(list!=null&&list.size()>0){
                bundle.putString("key_",list.get(0));
            }else {
                bundle.putString("key_",null);
            }
            ActivityUtils.goToOtherActivity(context,NewsDetailShowWebViewActivity.class,bundle);
        }
    };

}
