/*
 * Backs a flash news RecyclerView in which position N is list item N, with no header row. Each row
 * binds a time, the text and a collect label, plus two tap handlers. The collect handler toggles
 * the flag through SubscribeRequestImpl, and this adapter receives both result callbacks. The
 * share handler opens SharePopupWindows with the item's content and the UMShareListener passed to
 * the constructor. Pages arrive through the DataNotifyChanged methods: the first replaces the
 * list, and later ones are appended to it.
 */
package org.dorretia.xhfincal.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.socialize.UMShareListener;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.system.TimeUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.common.request.SubscribeRequest;
import org.dorretia.xhfincal.common.requestimpl.SubscribeRequestImpl;
import org.dorretia.xhfincal.common.view.CancelCollectView;
import org.dorretia.xhfincal.common.view.CollectView;
import org.dorretia.xhfincal.homepage.bean.ChannelBean;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.popup.SharePopupWindows;
import org.dorretia.xhfincal.utils.DataNotifyChanged;
import org.dorretia.xhfincal.utils.LoginUtils;

/**
 * Flash news list without the market header: each row has its time, its text, a collect button
 * and a share button (the share reports to the listener given, which may be null).
 */
public class LstKuaiXunRecyclerNoHeadAdapter extends RecyclerView.Adapter<LstKuaiXunRecyclerNoHeadAdapter.ItemViewHolder>
        implements DataNotifyChanged<ChannelBean>, CollectView, CancelCollectView {

    /**
     * Told when a collect or un-collect succeeded, so the screen can show it.
     */
    public interface OnKuanXunCollectStateShow {
        void onCollect();

        void onCancelCollect();
    }

    private Context context;
    private UMShareListener umShareListener;
    private List<ChannelBean> list = new ArrayList<>();
    private OnKuanXunCollectStateShow onKuanXunCollectStateShow;
    private SubscribeRequest<NewsParams> subscribeRequest;
    private ChannelBean collectingBean;

    /**
     * umShareListener is kept as given and used only when a share popup opens. The request object
     * reports its answers back to this adapter.
     */
    public LstKuaiXunRecyclerNoHeadAdapter(Context context, UMShareListener umShareListener) {
        this.context = context;
        this.umShareListener = umShareListener;
        subscribeRequest = new SubscribeRequestImpl();
        subscribeRequest.setCollectView(this);
        subscribeRequest.setCancelCollectView(this);
    }

    public void setOnKuanXunCollectStateShow(OnKuanXunCollectStateShow onKuanXunCollectStateShow) {
        this.onKuanXunCollectStateShow = onKuanXunCollectStateShow;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_kuai_xun_no_head_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder item, int position) {
        final ChannelBean bean = list.get(position);
        item.tvTime.setText(TimeUtils.millis2String(bean.getCreatedate(), "HH:mm"));
        item.tvContent.setText(bean.getContent());
        item.btnCollect.setText(bean.getCollect() == 1 ? "已收藏" : "收藏");
        // The listener is set again on each bind, so a recycled row acts on the item it currently
        // shows.
        item.btnCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login, no request is sent and collectingBean is not changed.
                if (!LoginUtils.isLogin(context)) {
                    return;
                }
                // Remembered so the answer updates this item; a later tap made before the answer
                // arrives replaces it.
                collectingBean = bean;
                NewsParams newsParams = new NewsParams();
                newsParams.setId(bean.getId());
                newsParams.setType("newsflash");
                if (bean.getCollect() == 1) {
                    subscribeRequest.cancelCollect(newsParams);
                } else {
                    subscribeRequest.collect(newsParams);
                }
            }
        });
        item.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the adapter's context to be a CustomerActivity, or the tap
                // throws a ClassCastException. The item's content is passed right after the fixed
                // 快讯 string.
                SharePopupWindows.getInstance().initSharePopupWindows((CustomerActivity) context, "快讯", bean.getContent(), null, umShareListener);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void notifyFirstPageDataChangedToAdapter(List<ChannelBean> list) {
        // Holds the caller's list rather than a copy, so the appends below also grow that list.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<ChannelBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void showCollectResult(BaseEntity baseEntity) {
        // On success with a remembered item, sets that item's flag, redraws every row, then tells
        // the optional listener. A failure, or no remembered item, changes nothing.
        if (baseEntity.isSuccess() && collectingBean != null) {
            collectingBean.setCollect(1);
            notifyDataSetChanged();
            if (onKuanXunCollectStateShow != null) {
                onKuanXunCollectStateShow.onCollect();
            }
        }
    }

    @Override
    public void showCollectError(String msg) {
    }

    @Override
    public void showCancelCollectResult(BaseEntity baseEntity) {
        // Same as the collect result, but clears the flag to 0 so the label goes back to 收藏.
        if (baseEntity.isSuccess() && collectingBean != null) {
            collectingBean.setCollect(0);
            notifyDataSetChanged();
            if (onKuanXunCollectStateShow != null) {
                onKuanXunCollectStateShow.onCancelCollect();
            }
        }
    }

    @Override
    public void showCancelCollectError(String msg) {
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTime;
        final TextView tvContent;
        final TextView btnCollect;
        final TextView btnShare;

        ItemViewHolder(View view) {
            super(view);
            tvTime = view.findViewById(R.id.tv_time);
            tvContent = view.findViewById(R.id.tv_content);
            btnCollect = view.findViewById(R.id.btn_collect);
            btnShare = view.findViewById(R.id.btn_share);
        }
    }
}
