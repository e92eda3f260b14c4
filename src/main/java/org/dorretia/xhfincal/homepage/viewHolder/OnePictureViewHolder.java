/*
 * Binds a news row with one thumbnail, using the same source, time, mark, ad-label and colour
 * steps as the text-only row, plus the first preview image loaded through Glide. The ListTypeBean
 * overload only unwraps a NewsDetailBean and delegates to the NewsDetailBean overload, which does
 * all the work. setDayMode must be called before initData for the colours to follow it. A tap
 * opens either the ad page or the news detail page, and the detail page also receives the first
 * preview image URL.
 */
package org.dorretia.xhfincal.homepage.viewHolder;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.common.activity.AdShowActivity;
import org.dorretia.xhfincal.common.activity.NewsDetailShowWebViewActivity;
import org.dorretia.xhfincal.homepage.bean.ListTypeBean;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.dorretia.xhfincal.homepage.utils.TimeUtils;
import org.dorretia.xhfincal.user.controller.impl.NewsMaster;
import org.dorretia.xhfincal.utils.LoweImageView;
import org.dorretia.xhfincal.utils.TextVerUtils;

public class OnePictureViewHolder extends RecyclerView.ViewHolder{

    /**
     * Defaults to day colours and is read only during initData.
     */
    private boolean isDayMode = true;

    private LoweImageView ivType1;
    private TextView tvTitleType1;
    private TextView tvAuthorType1;
    private TextView tvNameType1;
    private TextView tvType1;
    private TextView tvAdv;
    /**
     * Clickable row container whose listener each bind replaces or clears.
     */
    private View item;

    private final String TYPE_ADV = "adv";

    public OnePictureViewHolder(View itemView) {
        super(itemView);
        ivType1 = itemView.findViewById(R.id.iv_type_1);
        tvTitleType1 = itemView.findViewById(R.id.tv_title_type_1);
        tvAuthorType1 = itemView.findViewById(R.id.tv_author_type_1);
        tvNameType1 = itemView.findViewById(R.id.tv_name_type_1);
        tvType1 = itemView.findViewById(R.id.tv_type_1);
        tvAdv = itemView.findViewById(R.id.tv_adv);
        item = itemView.findViewById(R.id.type_1_small_pic_1);
    }

    public void setDayMode(boolean dayMode) {
        isDayMode = dayMode;
    }

    public void initData(Context context, ListTypeBean adapterBean){
        if(adapterBean == null) return;
        Object object = adapterBean.getData();
        // Any other data type is ignored, and the row keeps its previous content.
        if(object instanceof NewsDetailBean) {
            NewsDetailBean bean = (NewsDetailBean) object;
            initData(context, bean);
        }
    }

    public void initData(Context context, NewsDetailBean bean){
        if(bean == null) return;
        String nameTime = TimeUtils.getTimeDiff(bean.getPublishdate(), System.currentTimeMillis());
        String mark = bean.getMarks();
        String type = bean.getType();
        List<String> picUrls = bean.getPreimglist();
        String author = bean.getSource();
        String reporter = bean.getReporter();
        // For normal items, a non-empty reporter replaces the source line with source, tab,
        // reporter; for example, source A and reporter B give A\tB. Other types show the source
        // only.
        if(!TextUtils.isEmpty(type) && "normal".equals(type)){
            tvAuthorType1.setText(TextVerUtils.isNull(author));
            if(!TextUtils.isEmpty(reporter)){
                tvAuthorType1.setText(author + "\t" + reporter);
            }
            tvNameType1.setText(nameTime);
        }else{
            tvAuthorType1.setText(TextVerUtils.isNull(author));
            tvNameType1.setText(nameTime);
        }
        // Unlike in the text-only row, the trimmed title goes through
        // TextVerUtils.stringToFormatHtml and then Html.fromHtml, so markup in it is rendered
        // rather than shown as text.
        tvTitleType1.setText(Html.fromHtml(TextVerUtils.stringToFormatHtml(bean.getTitle().trim())));
        // Ads show the label and open their link; non-ads hide the label and get the news
        // listener, which replaces any ad listener from an earlier bind.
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
        // The badge is hidden when CheckNull reports no mark; otherwise its text is the mark, and
        // changeBgColor chooses its background from that mark.
        if (TextVerUtils.CheckNull(mark)) {
            tvType1.setVisibility(View.GONE);
        } else {
            tvType1.setVisibility(View.VISIBLE);
            tvType1.setText(mark);
            TimeUtils.changeBgColor(mark, tvType1);
        }
        // Both branches write the colours on each bind, so a recycled row takes the current mode's
        // colours.
        if (isDayMode) {
            tvTitleType1.setTextColor(context.getResources().getColor(R.color.color_tv_title_day));
            tvAuthorType1.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_day));
            tvNameType1.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_day));
        } else {
            tvTitleType1.setTextColor(context.getResources().getColor(R.color.color_tv_title_night));
            tvAuthorType1.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_night));
            tvNameType1.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_night));
        }

        // The thumbnail is the first entry of the preview list; index 0 is read directly, so the
        // list needs at least one entry.
        GlideUtils.getInstance().loadImageWithNoAnim(context, picUrls.get(0), ivType1);
    }

    /**
     * An ad tap passes only the link URL, under key_title, to AdShowActivity and records no read
     * time.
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

    private void onItemClick(final Context context, View itemView, final NewsDetailBean item) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is reread from the captured bean at tap time.
                String type = item.getType();
                if (!TextUtils.isEmpty(type)) {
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
                        // The first preview image URL is added under key_ only when it is
                        // non-empty, so the detail page gets the thumbnail URL whenever there is
                        // one.
                        String preimg1 = item.getPreimglist().get(0);
                        if (!TextUtils.isEmpty(preimg1)) {
                            bundle.putString("key_", preimg1);
                        }
                        // The read time is set before NewsMaster.insert so the inserted item
                        // carries it; every branch does the same.
                        item.setReadTime(System.currentTimeMillis());
                        NewsMaster.getInstance().insert(item);
                        ActivityUtils.goToOtherActivity(context, NewsDetailShowWebViewActivity.class, bundle);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_id", item.getId());
                    String preimg1 = item.getPreimglist().get(0);
                    if (!TextUtils.isEmpty(preimg1)) {
                        bundle.putString("key_", preimg1);
                    }
                    item.setReadTime(System.currentTimeMillis());
                    NewsMaster.getInstance().insert(item);
                    ActivityUtils.goToOtherActivity(context, NewsDetailShowWebViewActivity.class, bundle);
                }
            }
        });
    }

}
