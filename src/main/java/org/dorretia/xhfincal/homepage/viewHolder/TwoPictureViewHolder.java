/*
 * Binds one news or advertisement entry to a RecyclerView row with two preview images; it uses the
 * same view ids as the three-picture row and hides the third image view. The constructor resolves
 * the child views, and initData(ListTypeBean) unwraps a NewsDetailBean and hands it to
 * initData(NewsDetailBean). That method fills texts, colours and images and replaces the row's
 * click listener. setDayMode must be called before a bind to affect it, since colours are applied
 * only inside initData.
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

public class TwoPictureViewHolder extends RecyclerView.ViewHolder {

    /**
     * Type value that marks an advertisement; it is compared with getType() when binding and again
     * when a click is handled.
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
     * Row view that receives the click listener, looked up under the same id as in the
     * three-picture layout.
     */
    private View item;

    /**
     * True selects the day colour resources and false the night ones on the next bind.
     */
    private boolean isDayMode = true;
    public TwoPictureViewHolder(View view) {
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
     * Takes effect only at the next initData call; rows already bound keep their current colours.
     */
    public void setDayMode(boolean isDayMode){
        this.isDayMode = isDayMode;
    }

    /**
     * Logs every refresh, then delegates to the bean overload; a null wrapper or data that is not
     * a NewsDetailBean leaves the row as it was.
     */
    public void initData(final Context context, ListTypeBean listTypeBean){
        LogUtils.e("TwoPictureViewHolder刷新");
        if (listTypeBean != null){
            Object object = listTypeBean.getData();
            if (object instanceof NewsDetailBean){
                final NewsDetailBean item = (NewsDetailBean) object;

                initData(context, item);
            }
        }
    }

    /**
     * 详情数据对象
     *
     */
    public void initData(final Context context, final NewsDetailBean item){
        // A null bean leaves every view unchanged.
        if (item != null){
            long publishTime = item.getPublishdate();
            // Time between the publish date and now as TimeUtils formats it; it is used only for
            // types other than "normal".
            String time = TimeUtils.getTimeDiff(publishTime, System.currentTimeMillis());
            String marks = item.getMarks();
            String type = item.getType();
            List<String> list = item.getPreimglist();
            int listSize = list.size();

            String author = item.getSource();
            String reporter = item.getReporter();
            // A "normal" entry shows the source, followed by a tab and the reporter when one is
            // set: "A" and "B" give "A\tB". The second text then shows the publisher.
            if (!TextUtils.isEmpty(type) && "normal".equals(type)){
                tvAuthorType2.setVisibility(View.VISIBLE);
                tvAuthorType2.setText(TextVerUtils.isNull(author));

                if (!TextUtils.isEmpty(reporter)){
                    LogUtils.e("设置记者名字：" + reporter);
                    tvAuthorType2.setText(author + "\t" + reporter);
                }
                tvNameType2.setText(item.getPublisher());
            }else {
                // Any other type, including an empty or null one, shows the source and puts the
                // relative time in the second text.
                tvAuthorType2.setText(TextVerUtils.isNull(author));
                tvNameType2.setText(time);
            }
            tvTitleType2.setText(item.getTitle().trim());
            // Advertisements show the ad tag and get a listener that carries only the link.
            if (!TextUtils.isEmpty(type) && TYPE_ADV.equals(type)) {
                tvAdv.setVisibility(View.VISIBLE);
                final String linkurl = item.getLinkurl();
                // With an empty link a recycled row's old listener is dropped.
                if (!TextUtils.isEmpty(linkurl)) onItemAdvClick(context, this.item, linkurl);
                else this.item.setOnClickListener(null);
            } else {
                // Rows that are not advertisements hide the ad tag and get the detail listener;
                // setting it again on each bind replaces the listener from the row's previous
                // entry.
                tvAdv.setVisibility(View.GONE);
                onItemClick(context, this.item, item);
            }

            // The label is hidden when CheckNull reports the marks as empty; otherwise the marks
            // text and a background chosen by TimeUtils.changeBgColor are shown.
            if (TextVerUtils.CheckNull(marks)) {
                tvType2.setVisibility(View.GONE);
            } else {
                tvType2.setVisibility(View.VISIBLE);
                tvType2.setText(marks);
                TimeUtils.changeBgColor(marks, tvType2);
            }
            // Colours are reapplied on each bind so that a recycled row follows the current mode.
            if (isDayMode) {
                tvTitleType2.setTextColor(context.getResources().getColor(R.color.color_tv_title_day));
                tvAuthorType2.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_day));
                tvNameType2.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_day));
            }else {
                tvTitleType2.setTextColor(context.getResources().getColor(R.color.color_tv_title_night));
                tvAuthorType2.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_night));
                tvNameType2.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_night));
            }
            // With two or more URLs the third image view is hidden and indices 0 and 1 are loaded,
            // so a list of three ignores its last URL. With fewer than two, nothing loads and the
            // visibility of the third view is left as before.
            if (listSize >= 2){
                ivShow3Type2.setVisibility(View.GONE);
                GlideUtils.getInstance().loadImageWithNoAnim(context, list.get(0), ivShow1Type2);
                GlideUtils.getInstance().loadImageWithNoAnim(context, list.get(1), ivShow2Type2);
            }
        }
    }

    /**
     * Passes only the link, under "key_title"; no read time is set and nothing is stored through
     * NewsMaster.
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
        // The captured bean is the one from this bind, and its type is checked when the click
        // happens.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = item.getType();
                if (!TextUtils.isEmpty(type)) {
                    // An advertisement sends its id and link, stamps the read time, stores the
                    // bean through NewsMaster and opens the ad page.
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
