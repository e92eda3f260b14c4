/*
 * Binds a news row without a picture: the title, the source with an optional reporter, the
 * relative publish time, an optional mark badge, an ad label and a tap target. Both initData
 * overloads run the same steps: one unwraps a ListTypeBean whose data is a NewsDetailBean, and the
 * other takes the bean directly. The day/night flag set through setDayMode is read during the
 * bind, so it must be set before initData to take effect. A tap opens AdShowActivity with the ad's
 * link, or records the item as read through NewsMaster and opens NewsDetailShowWebViewActivity.
 */
package org.dorretia.xhfincal.homepage.viewHolder;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.common.activity.AdShowActivity;
import org.dorretia.xhfincal.common.activity.NewsDetailShowWebViewActivity;
import org.dorretia.xhfincal.homepage.bean.ListTypeBean;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.dorretia.xhfincal.homepage.utils.TimeUtils;
import org.dorretia.xhfincal.user.controller.impl.NewsMaster;
import org.dorretia.xhfincal.utils.AlignTextView;
import org.dorretia.xhfincal.utils.TextVerUtils;

public class NoPictureViewHolder extends RecyclerView.ViewHolder{

    /**
     * Defaults to day colours and is read only while initData runs.
     */
    private boolean isDayMode = true;

    private AlignTextView tvTitleType3;
    private TextView tvAuthorType3;
    private TextView tvNameType3;
    private TextView tvType3;
    private TextView tvAdv;
    /**
     * Clickable row container; each bind replaces or clears its listener.
     */
    private View item;

    /**
     * Value of NewsDetailBean.getType() that marks an advertisement.
     */
    private final String TYPE_ADV = "adv";

    public NoPictureViewHolder(View itemView) {
        super(itemView);
        tvTitleType3 = itemView.findViewById(R.id.tv_title_type_3);
        tvAuthorType3 = itemView.findViewById(R.id.tv_author_type_3);
        tvNameType3 = itemView.findViewById(R.id.tv_name_type_3);
        tvType3 = itemView.findViewById(R.id.tv_type_3);
        tvAdv = itemView.findViewById(R.id.tv_adv);
        item = itemView.findViewById(R.id.type_3_small_no_pic);
    }

    public void setDayMode(boolean dayMode) {
        isDayMode = dayMode;
    }

    /**
     * Entry point used with list beans; it returns at once on a null bean.
     */
    public void initData(Context context, ListTypeBean adapterBean){
        if(adapterBean == null) return;
        Object object = adapterBean.getData();
        // Data of any other type leaves the row unchanged.
        if(object instanceof NewsDetailBean){
            NewsDetailBean bean = (NewsDetailBean) object;
            // Text for the publish date measured against the current time, from
            // TimeUtils.getTimeDiff.
            String nameTime = TimeUtils.getTimeDiff(bean.getPublishdate(), System.currentTimeMillis());
            String mark = bean.getMarks();
            String type = bean.getType();
            String author = bean.getSource();
            String reporter = bean.getReporter();
            // Only normal items show the reporter: with author X and reporter Y the line reads X,
            // a tab, then Y, overwriting the first setText. Other types show the source alone and
            // ignore the reporter.
            if(!TextUtils.isEmpty(type) && "normal".equals(type)){
                tvAuthorType3.setText(TextVerUtils.isNull(author));
                if(!TextUtils.isEmpty(reporter)){
                    tvAuthorType3.setText(author + "\t" + reporter);
                }
                tvNameType3.setText(nameTime);
            }else{
                tvAuthorType3.setText(TextVerUtils.isNull(author));
                tvNameType3.setText(nameTime);
            }
            // The title is trimmed of surrounding whitespace and shown as plain text here.
            tvTitleType3.setText(bean.getTitle().trim());
            // Ad items open their link URL. With an empty URL any listener left from a previous
            // bind of this recycled view is cleared.
            if (!TextUtils.isEmpty(type) && TYPE_ADV.equals(type)) {
                tvAdv.setVisibility(View.VISIBLE);
                String url = bean.getLinkurl();
                if (!TextUtils.isEmpty(url)) {
                    onItemAdvClick(context, item, url);
                } else {
                    item.setOnClickListener(null);
                }
            } else {
                // Non-ad rows hide the label and get the news listener, which replaces any ad
                // listener from a previous bind.
                tvAdv.setVisibility(View.GONE);
                onItemClick(context, item, bean);
            }
            // The mark badge is hidden when TextVerUtils.CheckNull reports the mark missing;
            // otherwise it shows the mark text, and TimeUtils.changeBgColor picks its background
            // from that text.
            if (TextVerUtils.CheckNull(mark)) {
                tvType3.setVisibility(View.GONE);
            } else {
                tvType3.setVisibility(View.VISIBLE);
                tvType3.setText(mark);
                TimeUtils.changeBgColor(mark, tvType3);
            }
            // Both branches set the colours on every bind, so a recycled row never keeps the other
            // mode's colours.
            if (isDayMode) {
                tvTitleType3.setTextColor(context.getResources().getColor(R.color.color_tv_title_day));
                tvAuthorType3.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_day));
                tvNameType3.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_day));
            } else {
                tvTitleType3.setTextColor(context.getResources().getColor(R.color.color_tv_title_night));
                tvAuthorType3.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_night));
                tvNameType3.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_night));
            }

        }
    }

    /**
     * Same binding as the ListTypeBean overload, for callers that already hold a NewsDetailBean; a
     * null bean leaves the views untouched.
     */
    public void initData(Context context, NewsDetailBean bean){
        if(bean == null) return;
        String nameTime = TimeUtils.getTimeDiff(bean.getPublishdate(), System.currentTimeMillis());
        String mark = bean.getMarks();
        String type = bean.getType();
        String author = bean.getSource();
        String reporter = bean.getReporter();
        if(!TextUtils.isEmpty(type) && "normal".equals(type)){
            tvAuthorType3.setText(TextVerUtils.isNull(author));
            if(!TextUtils.isEmpty(reporter)){
                tvAuthorType3.setText(author + "\t" + reporter);
            }
            tvNameType3.setText(nameTime);
        }else{
            tvAuthorType3.setText(TextVerUtils.isNull(author));
            tvNameType3.setText(nameTime);
        }
        tvTitleType3.setText(bean.getTitle().trim());
        if (!TextUtils.isEmpty(type) && TYPE_ADV.equals(type)) {
            tvAdv.setVisibility(View.VISIBLE);
            String url = bean.getLinkurl();
            if (!TextUtils.isEmpty(url)) {
                onItemAdvClick(context, item, url);
            } else {
                item.setOnClickListener(null);
            }
        } else {
            tvAdv.setVisibility(View.GONE);
            onItemClick(context, item, bean);
        }
        if (TextVerUtils.CheckNull(mark)) {
            tvType3.setVisibility(View.GONE);
        } else {
            tvType3.setVisibility(View.VISIBLE);
            tvType3.setText(mark);
            TimeUtils.changeBgColor(mark, tvType3);
        }
        if (isDayMode) {
            tvTitleType3.setTextColor(context.getResources().getColor(R.color.color_tv_title_day));
            tvAuthorType3.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_day));
            tvNameType3.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_day));
        } else {
            tvTitleType3.setTextColor(context.getResources().getColor(R.color.color_tv_title_night));
            tvAuthorType3.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_night));
            tvNameType3.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_night));
        }
    }

    /**
     * Ad tap: opens AdShowActivity with the link URL under key_title and, unlike onItemClick,
     * records nothing in NewsMaster.
     */
    private void onItemAdvClick(final Context context, View itemView, final String outlink) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("key_title", outlink);
                ActivityUtils.goToOtherActivity(context, AdShowActivity.class, bundle);

            }
        });
    }

    /**
     * The type is read again from the captured bean when the tap happens, not when the listener
     * was set.
     */
    private void onItemClick(final Context context, View itemView, final NewsDetailBean item) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = item.getType();
                // Every branch stamps the item with the current time as its read time and inserts
                // it through NewsMaster before starting the activity. Adverts go to AdShowActivity
                // with the id and link URL; everything else, an empty type included, goes to
                // NewsDetailShowWebViewActivity with only the id.
                if (!TextUtils.isEmpty(type)) {
                    if (TYPE_ADV.equals(type)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_id", item.getId());
                        bundle.putString("key_title", item.getLinkurl());

                        // The read time is set before insert so the stored record carries it.
                        item.setReadTime(System.currentTimeMillis());
                        NewsMaster.getInstance().insert(item);

                        ActivityUtils.goToOtherActivity(context, AdShowActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_id", item.getId());
                        item.setReadTime(System.currentTimeMillis());
                        NewsMaster.getInstance().insert(item);
                        ActivityUtils.goToOtherActivity(context, NewsDetailShowWebViewActivity.class, bundle);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_id", item.getId());
                    item.setReadTime(System.currentTimeMillis());
                    NewsMaster.getInstance().insert(item);
                    ActivityUtils.goToOtherActivity(context, NewsDetailShowWebViewActivity.class, bundle);
                }
            }
        });
    }

}
