/*
 * Binds a home-list row holding a ListBannerBean into a BannerLayout carousel and routes each tap
 * by the item's type. initBannerData builds exactly one BannerModel per NewsDetailBean, in list
 * order, so a tapped position indexes straight back into the same list. Every tap stamps the
 * item's read time and inserts it through NewsMaster before opening a screen. Ads open
 * AdShowActivity, linkchannel items open NinthActivity, and all other items open
 * NewsDetailShowWebViewActivity, each with its own bundle keys.
 */
package org.dorretia.xhfincal.homepage.viewHolder;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bannerlayout.Interface.OnBannerClickListener;
import com.bannerlayout.model.BannerModel;
import com.bannerlayout.widget.BannerLayout;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.common.activity.AdShowActivity;
import org.dorretia.xhfincal.common.activity.NewsDetailShowWebViewActivity;
import org.dorretia.xhfincal.homepage.activity.NinthActivity;
import org.dorretia.xhfincal.homepage.bean.ListBannerBean;
import org.dorretia.xhfincal.homepage.bean.ListTypeBean;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.dorretia.xhfincal.user.controller.impl.NewsMaster;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Matched case-sensitively, so a type of "ADV" is not treated as an ad and takes the normal
     * path.
     */
    private final String TYPE_ADV = "adv";

    /**
     * Matched with equalsIgnoreCase, so "LinkChannel" or "LINKCHANNEL" also takes the channel
     * path.
     */
    private final String TYPE_LINK_CHANNEL = "linkchannel";

    /**
     * Looked up once from the row layout; each call to initBannerData reinitialises it with a
     * freshly built model list.
     */
    private BannerLayout bannerShowAll;

    public BannerViewHolder(View itemView) {
        super(itemView);
        bannerShowAll = itemView.findViewById(R.id.banner_show_all);
    }

    /**
     * 设置Banner的逻辑处理
     *
     * @param context      上下文
     * @param listTypeBean listType
     */
    public void initBannerData(Context context, ListTypeBean listTypeBean) {
        // A null row, or a payload that is not a ListBannerBean, leaves the banner exactly as it
        // was.
        if (listTypeBean == null) {
            return;
        }
        Object data = listTypeBean.getData();
        if (data instanceof ListBannerBean) {
            final List<NewsDetailBean> datas = ((ListBannerBean) data).getList();
            // An empty item list returns before any banner call, so the carousel keeps whatever it
            // showed before.
            if (datas.size() == 0) {
                return;
            }

            List<BannerModel> modelList = new ArrayList<>();

            // The click handler indexes datas by the banner position, so this loop must add
            // exactly one model per item and keep their order.
            for (NewsDetailBean item : datas) {
                String type = item.getType();
                if (!TextUtils.isEmpty(type)) {
                    if (TYPE_ADV.equals(type)) {//广告
                        // Only ad items pass true as the third BannerModel argument; the
                        // linkchannel, other typed and untyped cases all pass false.
                        modelList.add(new BannerModel(item.getTitleimgpath(), item.getTitle(), true));
                    } else if (TYPE_LINK_CHANNEL.equalsIgnoreCase(type)) {//链接到其他频道 默认不做处理
                        modelList.add(new BannerModel(item.getTitleimgpath(), item.getTitle(), false));
                    } else {//正常模式
                        modelList.add(new BannerModel(item.getTitleimgpath(), item.getTitle(), false));
                    }
                } else {
                    modelList.add(new BannerModel(item.getTitleimgpath(), item.getTitle(), false));
                }
            }
            // The chained calls return the banner itself; the values 11, 3000 and 1500 are handed
            // to BannerLayout unchanged.
            bannerShowAll.initListResources(modelList)
                    .setNormalColor(context.getResources().getColor(R.color.textColor_black_70))
                    .setEnabledColor(context.getResources().getColor(R.color.textColor_white))
                    .setDotsSite(11)
                    .initTips(false, true, false)
                    .start(true, 3000)
                    .setDuration(1500)
                    .setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onBannerClick(View view, int position, Object model) {

                            // The type is read from datas at tap time, not from the model, so
                            // routing uses the same checks that built the models.
                            String type = datas.get(position).getType();
                            if (!TextUtils.isEmpty(type)) {
                                if (TYPE_ADV.equals(type)) {//广告
                                    Bundle bundle = new Bundle();
                                    // Ad taps send the item's own id and put its link url under
                                    // key_title.
                                    bundle.putString("key_id", datas.get(position).getId());
                                    bundle.putString("key_title", datas.get(position).getLinkurl());
                                    // Each branch stamps the read time before inserting, so the
                                    // stored record carries the moment of the tap.
                                    datas.get(position).setReadTime(System.currentTimeMillis());
                                    NewsMaster.getInstance().insert(datas.get(position));
                                    ActivityUtils.goToOtherActivity(context, AdShowActivity.class, bundle);
                                } else if (TYPE_LINK_CHANNEL.equalsIgnoreCase(type)) {//链接到其他频道
                                    Bundle bundle = new Bundle();
                                    // Channel links send the linked channel's id and name rather
                                    // than the item's own id and title.
                                    bundle.putString("key_id", datas.get(position).getLinkchannelid());
                                    bundle.putString("key_title", datas.get(position).getLinkchannelname());
                                    datas.get(position).setReadTime(System.currentTimeMillis());
                                    NewsMaster.getInstance().insert(datas.get(position));
                                    ActivityUtils.goToOtherActivity(context, NinthActivity.class, bundle);
                                } else {//正常模式
                                    Bundle bundle = new Bundle();
                                    bundle.putString("key_id", datas.get(position).getId());
                                    // Typed normal items check the model for null, and untyped
                                    // ones below read it as text the same way.
                                    if (model != null) {
                                        bundle.putString("key_", model.toString());
                                    }
                                    datas.get(position).setReadTime(System.currentTimeMillis());
                                    NewsMaster.getInstance().insert(datas.get(position));
                                    ActivityUtils.goToOtherActivity(context, NewsDetailShowWebViewActivity.class, bundle);
                                }
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("key_id", datas.get(position).getId());
                                // Untyped items also leave key_ out when the model's text is
                                // empty, not only when the model is null.
                                String string = model != null ? model.toString() : null;
                                if (!TextUtils.isEmpty(string)) {
                                    bundle.putString("key_", string);
                                }
                                datas.get(position).setReadTime(System.currentTimeMillis());
                                NewsMaster.getInstance().insert(datas.get(position));
                                ActivityUtils.goToOtherActivity(context, NewsDetailShowWebViewActivity.class, bundle);
                            }

                        }
                    });
        }
    }
}
