/*
 * Binds one big-picture news row: author line, relative publish time, title, mark tag, ad tag, day
 * or night text colors and a single preview image. The ListTypeBean overload unwraps a
 * NewsDetailBean and hands it to the bean overload, which does all the work. Click handling is
 * rewired on every bind: ads with a link open AdShowActivity with only that link, while other
 * items stamp a read time, insert through NewsMaster and open NewsDetailShowWebViewActivity.
 * setDayMode has to be called before a bind for its colors to apply, because the flag is read only
 * there.
 */
package org.dorretia.xhfincal.homepage.viewHolder;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;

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
import org.dorretia.xhfincal.utils.LoweImageView;
import org.dorretia.xhfincal.utils.TextVerUtils;

/**
 * 大图新闻列表
 */

public class BigPictureViewHolder extends RecyclerView.ViewHolder {

    /**
     * Compared case-sensitively against the item type, both while binding and inside the click
     * handler.
     */
    private final String TYPE_ADV = "adv";

    private TextView tvTitleType4;

    private LoweImageView ivBgType4;

    private TextView tvAuthorType4;

    private TextView tvNameType4;

    private TextView tvType4;

    private TextView tvAdv;

    /**
     * Starts in day mode and is read only inside initData, when the text colors are chosen.
     */
    private boolean isDayMode = true;

    /**
     * Row container that receives the click listener; each bind either replaces or clears it.
     */
    private View item;

    public BigPictureViewHolder(View view) {
        super(view);
        tvTitleType4 = view.findViewById(R.id.tv_title_type_4);
        ivBgType4 = view.findViewById(R.id.iv_bg_type_4);
        tvAuthorType4 = view.findViewById(R.id.tv_author_type_4);
        tvNameType4 = view.findViewById(R.id.tv_name_type_4);
        tvType4 = view.findViewById(R.id.tv_type_4);
        tvAdv = view.findViewById(R.id.tv_adv);
        item = view.findViewById(R.id.type_4_big_pic);
    }

    /**
     * Changing the flag does not recolor a row that is already bound; the row must be bound again
     * for it to show.
     */
    public void setDayMode(boolean flag) {
        this.isDayMode = flag;
    }

    public void initData(Context context, ListTypeBean listTypeBean) {
        // A null row, or a payload that is not a NewsDetailBean, leaves the views showing their
        // previous content.
        if (listTypeBean == null) {
            return;
        }
        Object data = listTypeBean.getData();
        if (data instanceof NewsDetailBean) {
            final NewsDetailBean newsDetailBean = (NewsDetailBean) data;
            initData(context, newsDetailBean);
        }
    }

    public void initData(Context context, NewsDetailBean newsDetailBean) {
        if (newsDetailBean == null) {
            return;
        }
        // Relative time from the publish date to the current clock; both author branches put it in
        // the second text view.
        String timeDiff = TimeUtils.getTimeDiff(newsDetailBean.getPublishdate(), System.currentTimeMillis());
        String marks = newsDetailBean.getMarks();
        String type = newsDetailBean.getType();
        // A null image list is treated as empty.
        List<String> preimglist = newsDetailBean.getPreimglist();
        final int size = preimglist == null ? 0 : preimglist.size();
        String author = newsDetailBean.getSource();
        String reporter = newsDetailBean.getReporter();
        // For "normal" items that have a reporter, the author line becomes source, tab, reporter,
        // so source "X" and reporter "Y" give "X\tY"; otherwise only the null-checked source is
        // shown.
        if (!TextUtils.isEmpty(type) && "normal".equals(type)) {
            tvAuthorType4.setText(TextVerUtils.isNull(author));
            if (!TextUtils.isEmpty(reporter)) {
                LogUtils.e("设置记者名字：" + reporter);
                tvAuthorType4.setText(author + "\t" + reporter);
            }
            tvNameType4.setText(timeDiff);
        } else {
            tvAuthorType4.setText(TextVerUtils.isNull(author));
            tvNameType4.setText(timeDiff);
        }

        // An ad with an empty link loses the listener a reused holder kept from the previous row.
        if (!TextUtils.isEmpty(type) && TYPE_ADV.equals(type)) {
            // The ad tag is set visible or gone on every bind, so a reused holder never keeps the
            // previous row's tag.
            tvAdv.setVisibility(View.VISIBLE);
            String linkurl = newsDetailBean.getLinkurl();//获取链接地址
            if (!TextUtils.isEmpty(linkurl)) {
                // Ad rows with a link get a handler that opens the link without stamping a read
                // time or inserting into NewsMaster.
                onItemAdvClick(context, item, linkurl);
            } else {
                item.setOnClickListener(null);
            }
        } else {
            tvAdv.setVisibility(View.GONE);
            // Non-ad rows get a handler bound to this bean, replacing any listener left from the
            // previous row.
            onItemClick(context, item, newsDetailBean);
        }
        // The title is stripped of surrounding whitespace before it is displayed.
        tvTitleType4.setText((newsDetailBean.getTitle()).trim());
        // Marks decide the colored tag: it is hidden when CheckNull reports none, otherwise shown
        // with the text and a background chosen by TimeUtils.changeBgColor.
        if (TextVerUtils.CheckNull(marks)) {
            tvType4.setVisibility(View.GONE);
        } else {
            tvType4.setVisibility(View.VISIBLE);
            tvType4.setText(marks);
            TimeUtils.changeBgColor(marks, tvType4);
        }
        // All three text colors are set on every bind, so a reused holder always matches the
        // current mode.
        if (isDayMode) {
            tvTitleType4.setTextColor(context.getResources().getColor(R.color.color_tv_title_day));
            tvAuthorType4.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_day));
            tvNameType4.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_day));
        } else {
            tvTitleType4.setTextColor(context.getResources().getColor(R.color.color_tv_title_night));
            tvAuthorType4.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_night));
            tvNameType4.setTextColor(context.getResources().getColor(R.color.color_tv_sub_title_night));
        }
        // Only the first image is shown; with no images the view's earlier image is cleared.
        if (size > 0) {//只显示一张图
            GlideUtils.getInstance().loadImageWithNoAnim(context, preimglist.get(0), ivBgType4);
        } else {
            Glide.with(context).clear(ivBgType4);
        }
    }

    /**
     * The link is captured in the listener and is the only value in the bundle, under key_title,
     * so the ad screen receives no item id.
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
     * The item's type is read when the row is tapped. Ad items send their id and link, and all
     * other items send their id plus the first preview image under key_ when one exists. Every
     * path stamps the read time and inserts the bean before starting the activity.
     */
    private void onItemClick(final Context context, View view, final NewsDetailBean item) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = item.getType();
                if (!TextUtils.isEmpty(type)) {
                    if (TYPE_ADV.equals(type)) {//广告
                        Bundle bundle = new Bundle();
                        bundle.putString("key_id", item.getId());
                        bundle.putString("key_title", item.getLinkurl());
                        item.setReadTime(System.currentTimeMillis());
                        NewsMaster.getInstance().insert(item);
                        ActivityUtils.goToOtherActivity(context, AdShowActivity.class, bundle);
                    } else {//正常模式
                        Bundle bundle = new Bundle();
                        bundle.putString("key_id", item.getId());
                        List<String> preimglist = item.getPreimglist();
                        // A null or empty image list leaves key_ out of the bundle.
                        if (preimglist != null && preimglist.size() > 0) {
                            bundle.putString("key_", preimglist.get(0));
                        }
                        item.setReadTime(System.currentTimeMillis());
                        NewsMaster.getInstance().insert(item);
                        ActivityUtils.goToOtherActivity(context, NewsDetailShowWebViewActivity.class, bundle);
                    }
                } else {//正常模式
                    // Untyped items take the same path as typed items that are not ads.
                    Bundle bundle = new Bundle();
                    bundle.putString("key_id", item.getId());
                    List<String> preimglist = item.getPreimglist();
                    if (preimglist != null && preimglist.size() > 0) {
                        bundle.putString("key_", preimglist.get(0));
                    }
                    item.setReadTime(System.currentTimeMillis());
                    NewsMaster.getInstance().insert(item);
                    ActivityUtils.goToOtherActivity(context, NewsDetailShowWebViewActivity.class, bundle);
                }
            }
        });
    }
}
