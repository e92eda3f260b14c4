/*
 * Binds one news or advertisement entry to a RecyclerView row that shows a title, a source line,
 * the publisher or a relative time, an optional mark label and three preview images. The
 * constructor looks up the child views once. Either initData overload then fills them on every
 * bind; the ListTypeBean overload unwraps a NewsDetailBean and repeats the same steps inline. Each
 * bind also replaces the row's click listener. An advertisement with a link opens AdShowActivity,
 * and other entries are recorded through NewsMaster with a read time before
 * NewsDetailShowWebViewActivity opens.
 */
package org.dorretia.xhfincal.homepage.viewHolder;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.common.activity.AdShowActivity;
import org.dorretia.xhfincal.common.activity.NewsDetailShowWebViewActivity;
import org.dorretia.xhfincal.homepage.bean.ListTypeBean;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.dorretia.xhfincal.homepage.utils.TimeUtils;
import org.dorretia.xhfincal.user.controller.impl.NewsMaster;
import org.dorretia.xhfincal.utils.AlignTextView;
import org.dorretia.xhfincal.utils.LoweImageView;
import org.dorretia.xhfincal.utils.TextVerUtils;

/**
 * description：三张图片
 */

public class ThreePictureViewHolder extends RecyclerView.ViewHolder {

    /**
     * Type value that marks an entry as an advertisement; it is compared with
     * NewsDetailBean.getType() both when binding and when a click is handled.
     */
    private final String TYPE_ADV = "adv";
    private AlignTextView tvTitleType2;
    private LoweImageView ivShow1Type2;
    private LoweImageView ivShow2Type2;
    private LoweImageView ivShow3Type2;
    private TextView tvAuthorType2;
    private TextView tvNameType2;
    private TextView tvType2;
    private TextView tvAdv;
    /**
     * Row view that receives the click listener; inside initData a local bean is also named item,
     * so the view is reached there as this.item.
     */
    private View item;

    /**
     * Selects the day colour resources when true and the night ones when false, and is read again
     * on every bind.
     */
    private boolean isDayMode = true;

    /**
     * Resolves each child view once so that a bind only sets content; the casts assume the layout
     * holds these view types under these ids.
     */
    public ThreePictureViewHolder(View view) {
        super(view);
        tvTitleType2 = (AlignTextView) view.findViewById(R.id.tv_title_type_2);
        ivShow1Type2 = (LoweImageView) view.findViewById(R.id.iv_show_1_type_2);
        ivShow2Type2 = (LoweImageView) view.findViewById(R.id.iv_show_2_type_2);
        ivShow3Type2 = (LoweImageView) view.findViewById(R.id.iv_show_3_type_2);
        tvAuthorType2 = (TextView) view.findViewById(R.id.tv_author_type_2);
        tvNameType2 = (TextView) view.findViewById(R.id.tv_name_type_2);
        tvType2 = (TextView) view.findViewById(R.id.tv_type2);
        tvAdv = (TextView) view.findViewById(R.id.tv_adv);
        item = view.findViewById(R.id.type_2_small_pic_3);
    }

    /**
     * Does nothing when the wrapper is null or its data is not a NewsDetailBean, so the row keeps
     * whatever the previous bind showed. The steps below match the NewsDetailBean overload one for
     * one, so a change to one belongs in both.
     */
    public void initData(final Context context, ListTypeBean listTypeBean){
        if (listTypeBean != null){
            Object object = listTypeBean.getData();
            if (object instanceof NewsDetailBean){
                final NewsDetailBean item = (NewsDetailBean) object;
                long publishTime = item.getPublishdate();
                // Time between the publish date and the current clock, as formatted by TimeUtils;
                // it is shown only for entries whose type is not "normal".
                String time = TimeUtils.getTimeDiff(publishTime, System.currentTimeMillis());
                String marks = item.getMarks();
                String type = item.getType();
                List<String> list = item.getPreimglist();
                int listSize = list.size();

                String author = item.getSource();
                String reporter = item.getReporter();
                // A "normal" entry shows the source, with the reporter appended after a tab when
                // present: source "A" and reporter "B" give "A\tB".
                if (!TextUtils.isEmpty(type) && "normal".equals(type)){
                    tvAuthorType2.setVisibility(View.VISIBLE);
                    tvAuthorType2.setText(TextVerUtils.isNull(author));
                    if (!TextUtils.isEmpty(reporter)){
                        LogUtils.e("设置记者名字：" + reporter);
                        tvAuthorType2.setText(author + "\t" + reporter);
                    }
                    // For "normal" entries the second text shows the publisher instead of the
                    // relative time.
                    tvNameType2.setText(item.getPublisher());
                }else {
                    // Any other type, including an empty or null one, shows the source and puts
                    // the relative time in the second text.
                    tvAuthorType2.setText(TextVerUtils.isNull(author));
                    tvNameType2.setText(time);
                }
                tvTitleType2.setText(item.getTitle().trim());
                // The literal here is the same value as TYPE_ADV.
                if (!TextUtils.isEmpty(type) && "adv".equals(type)) {
                    tvAdv.setVisibility(View.VISIBLE);
                    final String outlink = item.getLinkurl();
                    // With an empty link the listener of the item a recycled row showed before is
                    // dropped.
                    if (!TextUtils.isEmpty(outlink)) onItemAdvClick(context, this.item, outlink);
                    else this.item.setOnClickListener(null);
                } else {
                    tvAdv.setVisibility(View.GONE);
                    // Rows that are not advertisements get the listener that records the read and
                    // opens the detail page, replacing whatever listener an earlier bind of this
                    // recycled holder set.
                    onItemClick(context, this.item, item);
                }

                // The label is hidden when CheckNull reports the marks as empty; otherwise it
                // shows the marks with a background chosen by TimeUtils.changeBgColor from that
                // value.
                if (TextVerUtils.CheckNull(marks)) {
                    tvType2.setVisibility(View.GONE);
                } else {
                    tvType2.setVisibility(View.VISIBLE);
                    tvType2.setText(marks);
                    TimeUtils.changeBgColor(marks, tvType2);
                }
                // Colours are set on every bind because a recycled row keeps the colours of its
                // last bind.
                if (isDayMode) {
                    tvTitleType2.setTextColor(context.getResources().getColor(R.color.color_tv_title_day));
                    tvAuthorType2.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_day));
                    tvNameType2.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_day));
                }else {
                    tvTitleType2.setTextColor(context.getResources().getColor(R.color.color_tv_title_night));
                    tvAuthorType2.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_night));
                    tvNameType2.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_night));
                }
                // Images load only when at least three preview URLs exist. A list of four loads
                // indices 0 to 2 and ignores the fourth; with fewer than three, the image views
                // keep whatever was loaded before.
                if (listSize >= 3){
                    GlideUtils.getInstance().loadImageWithNoAnim(context, list.get(0), ivShow1Type2);
                    GlideUtils.getInstance().loadImageWithNoAnim(context, list.get(1), ivShow2Type2);
                    GlideUtils.getInstance().loadImageWithNoAnim(context, list.get(2), ivShow3Type2);
                }
            }
        }
    }

    /**
     * 详情数据对象
     *
     */
    public void initData(final Context context, final NewsDetailBean item){
        // Same binding as the ListTypeBean overload, for a bean that is already unwrapped; a null
        // bean leaves the row unchanged.
        if (item != null){
            long publishTime = item.getPublishdate();
            String time = TimeUtils.getTimeDiff(publishTime, System.currentTimeMillis());
            String marks = item.getMarks();
            String type = item.getType();
            List<String> list = item.getPreimglist();
            int listSize = list.size();

            String author = item.getSource();
            String reporter = item.getReporter();
            if (!TextUtils.isEmpty(type) && "normal".equals(type)){
                tvAuthorType2.setVisibility(View.VISIBLE);
                tvAuthorType2.setText(TextVerUtils.isNull(author));

                if (!TextUtils.isEmpty(reporter)){
                    LogUtils.e("设置记者名字：" + reporter);
                    tvAuthorType2.setText(author + "\t" + reporter);
                }
                tvNameType2.setText(item.getPublisher());
            }else {
                tvAuthorType2.setText(TextVerUtils.isNull(author));
                tvNameType2.setText(time);
            }
            tvTitleType2.setText(item.getTitle().trim());
            // Advertisements show the ad tag and get a listener that carries only the bean's link.
            if (!TextUtils.isEmpty(type) && TYPE_ADV.equals(type)) {
                tvAdv.setVisibility(View.VISIBLE);
                final String outlink = item.getLinkurl();
                if (!TextUtils.isEmpty(outlink)) onItemAdvClick(context, this.item, outlink);
                else this.item.setOnClickListener(null);
            } else {
                tvAdv.setVisibility(View.GONE);
                onItemClick(context, this.item, item);
            }

            if (TextVerUtils.CheckNull(marks)) {
                tvType2.setVisibility(View.GONE);
            } else {
                tvType2.setVisibility(View.VISIBLE);
                tvType2.setText(marks);
                TimeUtils.changeBgColor(marks, tvType2);
            }
            if (isDayMode) {
                tvTitleType2.setTextColor(context.getResources().getColor(R.color.color_tv_title_day));
                tvAuthorType2.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_day));
                tvNameType2.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_day));
            }else {
                tvTitleType2.setTextColor(context.getResources().getColor(R.color.color_tv_title_night));
                tvAuthorType2.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_night));
                tvNameType2.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_night));
            }
            // The same three-image rule applies: only the first three URLs are used.
            if (listSize >= 3){
                GlideUtils.getInstance().loadImageWithNoAnim(context, list.get(0), ivShow1Type2);
                GlideUtils.getInstance().loadImageWithNoAnim(context, list.get(1), ivShow2Type2);
                GlideUtils.getInstance().loadImageWithNoAnim(context, list.get(2), ivShow3Type2);
            }
        }
    }

    /**
     * Passes only the link, under "key_title"; unlike onItemClick it sets no read time and stores
     * nothing through NewsMaster.
     */
    private void onItemAdvClick(final Context context, View view, final String outlink) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("key_title", outlink);
                ActivityUtils.goToOtherActivity(context, AdShowActivity.class, bundle);
            }
        });
    }


    /**
     * 点击每条详情
     */
    private void onItemClick(final Context context, View view, final NewsDetailBean item) {
        // The bean captured here is the one from the bind that set this listener, and its type is
        // read at click time, not at bind time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = item.getType();
                if (!TextUtils.isEmpty(type)) {
                    // An advertisement passes its id and link, sets the read time to the click
                    // moment and stores the bean through NewsMaster before the ad page opens.
                    if (TYPE_ADV.equals(type)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_id", item.getId());
                        bundle.putString("key_title", item.getLinkurl());
                        item.setReadTime(System.currentTimeMillis());
                        NewsMaster.getInstance().insert(item);

                        ActivityUtils.goToOtherActivity(context, AdShowActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_id", item.getId());

                        String imgUrl = item.getPreimglist().get(0);

                        if (!TextUtils.isEmpty(imgUrl)) {
                            bundle.putString("key_", imgUrl);
                        }
                        // The read time is set before insert so that the stored record carries the
                        // click moment.
                        item.setReadTime(System.currentTimeMillis());
                        NewsMaster.getInstance().insert(item);

                        ActivityUtils.goToOtherActivity(context, NewsDetailShowWebViewActivity.class, bundle);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_id", item.getId());

                    String imgUrl = item.getPreimglist().get(0);
                    if (!TextUtils.isEmpty(imgUrl)) {
                        bundle.putString("key_", imgUrl);
                    }
                    item.setReadTime(System.currentTimeMillis());
                    NewsMaster.getInstance().insert(item);

                    ActivityUtils.goToOtherActivity(context, NewsDetailShowWebViewActivity.class, bundle);
                }
            }
        });
    }
}
