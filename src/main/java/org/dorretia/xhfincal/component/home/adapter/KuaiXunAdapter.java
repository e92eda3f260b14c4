/*
 * Renders a mixed feed of news-flash rows and market-index rows. Each KuaiXunItem reports its own
 * type, which the multi-type delegate maps to one of two layouts. convert then casts the item's
 * payload to the matching model: a KuaixunItemResult for flash rows, or a list of
 * HangQingResult.DataBean for index rows. An optional search text, fixed at construction, colours
 * its first match in each flash. The like-count view is registered as a child click target, so
 * like handling belongs to whoever listens for child clicks on this adapter.
 */
package org.dorretia.xhfincal.component.home.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

import org.dorretia.basecore.utils.DateUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.model.beans.home.HangQingResult;
import org.dorretia.xhfincal.component.model.beans.home.KuaixunItemResult;
import org.dorretia.xhfincal.utils.TextVerUtils;
import org.dorretia.xhfincal.widget.ExpandableTextView;

public class KuaiXunAdapter extends BaseQuickAdapter<KuaiXunItem, BaseViewHolder> {
    /**
     * Type codes returned by KuaiXunItem.getType(). Each is registered to its own layout in the
     * constructor and selects a branch in convert.
     */
    public static final int KUAIXUN = 0;
    public static final int HANGQING = 1;

    /**
     * One instance shared by every flash row, handed to ExpandableTextView together with that
     * row's adapter position.
     */
    private SparseBooleanArray array = new SparseBooleanArray();
    /**
     * Null when the adapter is built with the no-argument constructor, which turns highlighting
     * off.
     */
    private String searchText;

    public KuaiXunAdapter() {
        // A null list makes the base adapter start from an empty list, so data is supplied later.
        super(null);
        setMultiTypeDelegate(new MultiTypeDelegate<KuaiXunItem>() {
            @Override
            protected int getItemType(KuaiXunItem item) {
                return item.getType();
            }
        });
        getMultiTypeDelegate()
                .registerItemType(KuaiXunAdapter.KUAIXUN, R.layout.item_home_kuaixun)
                .registerItemType(KuaiXunAdapter.HANGQING, R.layout.item_home_kuaixun_hangqing);
    }

    /**
     * Chains to the no-argument constructor first, so the type registrations happen before the
     * search text is stored.
     */
    public KuaiXunAdapter(String searchText) {
        this();
        this.searchText = searchText;
    }

    @Override
    protected void convert(BaseViewHolder helper, KuaiXunItem item) {
        switch (item.getType()) {
            case KUAIXUN: //快讯
                //显示快讯的时间 内容
                KuaixunItemResult kuaixunItemResult = ((KuaixunItemResult) item.getItem());
                helper.setText(R.id.tv_time, DateUtils.DateToStr6(kuaixunItemResult.getPublishDate()));
                SpannableString spannableString = new SpannableString(kuaixunItemResult.getContent());
                // Only the first occurrence is coloured, because indexOf returns the earliest
                // match. For example, content "rates up, rates down" with search "rates" colours
                // characters 0 to 5 and leaves the second "rates" plain.
                if (!TextUtils.isEmpty(searchText) && kuaixunItemResult.getContent().contains(searchText)) {
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_blue)), kuaixunItemResult.getContent().indexOf(searchText), kuaixunItemResult.getContent().indexOf(searchText) + searchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                ((ExpandableTextView) helper.getView(R.id.expand_text_view)).setText(spannableString, array, helper.getAdapterPosition());
                //点赞数
                helper.setText(R.id.tv_thumbs_up, kuaixunItemResult.getNum()+"");
                // An isZan value of 1 marks the row as liked and picks the orange text and the
                // selected icon. Any other value picks the normal colour and icon.
                helper.setTextColor(R.id.tv_thumbs_up,mContext.getResources().getColor(kuaixunItemResult.getIsZan() == 1 ? R.color.text_orange3 : R.color.text_desc));
                ((TextView) helper.getView(R.id.tv_thumbs_up)).setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(kuaixunItemResult.getIsZan() == 1 ? R.mipmap.icon_thumbs_up_selected : R.mipmap.icon_thumbs_up_normal), null, null, null);
                // Registers the like view as a child click target, so a tap on it reaches the
                // adapter's child click listener rather than the row click.
                helper.addOnClickListener(R.id.tv_thumbs_up);
                break;
            case HANGQING://行情指数
                // A HANGQING item must carry a List of DataBean as its payload for this cast to
                // hold.
                List<HangQingResult.DataBean> itemList = (List<HangQingResult.DataBean>) item.getItem();
                for (HangQingResult.DataBean dataBean : itemList) {
                    // Each index name picks one block of views, and names matching no case are
                    // skipped. A block whose index is absent from the list is not rebound in this
                    // call.
                    switch (dataBean.getName()) {
                        case "上证指数":
                            // An updown above zero chooses bg1 and red text. Zero or a negative
                            // value chooses bg2 and green text, and the same test drives all three
                            // number views.
                            helper.setBackgroundRes(R.id.ll_sh_body, dataBean.getUpdown() > 0 ? R.drawable.shape_kuaixun_bg1 : R.drawable.shape_kuaixun_bg2);//背景
                            helper.setTextColor(R.id.tv_sh_point, dataBean.getUpdown() > 0 ? mContext.getResources().getColor(R.color.text_red2) : mContext.getResources().getColor(R.color.text_green));
                            helper.setTextColor(R.id.tv_sh_right, dataBean.getUpdown() > 0 ? mContext.getResources().getColor(R.color.text_red2) : mContext.getResources().getColor(R.color.text_green));
                            helper.setTextColor(R.id.tv_sh_left, dataBean.getUpdown() > 0 ? mContext.getResources().getColor(R.color.text_red2) : mContext.getResources().getColor(R.color.text_green));
                            helper.setText(R.id.tv_sh_title, dataBean.getName());//title
                            helper.setText(R.id.tv_sh_point, "" + TextVerUtils.doubleToString(dataBean.getPrice()));//point
                            // percent is scaled by 100 before formatting, so 0.0123 is formatted
                            // as 1.23 and shown with a % suffix.
                            helper.setText(R.id.tv_sh_right, TextVerUtils.doubleToString(dataBean.getPercent() * 100) + "%");
                            helper.setText(R.id.tv_sh_left, "" + TextVerUtils.doubleToString(dataBean.getUpdown()));
                            break;
                        case "深证成指":
                            helper.setBackgroundRes(R.id.ll_sz_body, dataBean.getUpdown() > 0 ? R.drawable.shape_kuaixun_bg1 : R.drawable.shape_kuaixun_bg2);//背景
                            helper.setTextColor(R.id.tv_sz_point, dataBean.getUpdown() > 0 ? mContext.getResources().getColor(R.color.text_red2) : mContext.getResources().getColor(R.color.text_green));
                            helper.setTextColor(R.id.tv_sz_right, dataBean.getUpdown() > 0 ? mContext.getResources().getColor(R.color.text_red2) : mContext.getResources().getColor(R.color.text_green));
                            helper.setTextColor(R.id.tv_sz_left, dataBean.getUpdown() > 0 ? mContext.getResources().getColor(R.color.text_red2) : mContext.getResources().getColor(R.color.text_green));
                            helper.setText(R.id.tv_sz_title, dataBean.getName());//title
                            helper.setText(R.id.tv_sz_point, "" + TextVerUtils.doubleToString(dataBean.getPrice()));//point
                            helper.setText(R.id.tv_sz_right, TextVerUtils.doubleToString(dataBean.getPercent() * 100) + "%");
                            helper.setText(R.id.tv_sz_left, "" + TextVerUtils.doubleToString(dataBean.getUpdown()));
                            break;
                        // This index fills the views whose ids carry the cyb prefix.
                        case "恒生指数":
                            helper.setBackgroundRes(R.id.ll_cyb_body, dataBean.getUpdown() > 0 ? R.drawable.shape_kuaixun_bg1 : R.drawable.shape_kuaixun_bg2);//背景
                            helper.setTextColor(R.id.tv_cyb_point, dataBean.getUpdown() > 0 ? mContext.getResources().getColor(R.color.text_red2) : mContext.getResources().getColor(R.color.text_green));
                            helper.setTextColor(R.id.tv_cyb_right, dataBean.getUpdown() > 0 ? mContext.getResources().getColor(R.color.text_red2) : mContext.getResources().getColor(R.color.text_green));
                            helper.setTextColor(R.id.tv_cyb_left, dataBean.getUpdown() > 0 ? mContext.getResources().getColor(R.color.text_red2) : mContext.getResources().getColor(R.color.text_green));
                            helper.setText(R.id.tv_cyb_title, dataBean.getName());//title
                            helper.setText(R.id.tv_cyb_point, "" + TextVerUtils.doubleToString(dataBean.getPrice()));//point
                            helper.setText(R.id.tv_cyb_right, TextVerUtils.doubleToString(dataBean.getPercent() * 100) + "%");
                            helper.setText(R.id.tv_cyb_left, "" + TextVerUtils.doubleToString(dataBean.getUpdown()));
                            break;
                    }
                }
                break;

        }

    }
}
