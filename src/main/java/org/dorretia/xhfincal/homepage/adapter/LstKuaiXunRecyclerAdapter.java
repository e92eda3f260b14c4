/*
 * Backs the flash news RecyclerView. Position 0 is a header of market quotes, and positions 1 to
 * list.size() map to list items at index position - 1. Quotes arrive through
 * notifyStockPointDataChanged and refresh only the header; news pages arrive through the
 * DataNotifyChanged methods. The adapter is its own CollectView and CancelCollectView. A collect
 * tap remembers the item in collectingBean and sends a request through SubscribeRequestImpl. The
 * matching result callback then flips that item's collect flag, redraws the list and tells the
 * optional listener.
 */
package org.dorretia.xhfincal.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.system.TimeUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.common.request.SubscribeRequest;
import org.dorretia.xhfincal.common.requestimpl.SubscribeRequestImpl;
import org.dorretia.xhfincal.common.view.CancelCollectView;
import org.dorretia.xhfincal.common.view.CollectView;
import org.dorretia.xhfincal.homepage.bean.ChannelBean;
import org.dorretia.xhfincal.homepage.bean.HangQingBean;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.utils.DataNotifyChanged;
import org.dorretia.xhfincal.utils.LoginUtils;
import org.dorretia.xhfincal.utils.TextVerUtils;

/**
 * 快讯列表的适配器. Position 0 is the market quote header (上证指数, 深证成指, 恒生指数); every
 * later position is one flash news item: its time, its text and a collect button. getItem returns
 * null for the header.
 */
public class LstKuaiXunRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements DataNotifyChanged<ChannelBean>, CollectView, CancelCollectView {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Told when a collect or un-collect succeeded, so the screen can show it.
     */
    public interface OnKuanXunCollectStateShow {
        void onCollect();

        void onCancelCollect();
    }

    private Context context;
    private List<ChannelBean> list = new ArrayList<>();
    private List<HangQingBean> stockPoints = new ArrayList<>();
    private OnKuanXunCollectStateShow onKuanXunCollectStateShow;
    private SubscribeRequest<NewsParams> subscribeRequest;
    /**
     * The item whose collect request is waiting for its answer.
     */
    private ChannelBean collectingBean;

    /**
     * Registers itself for both result callbacks before any tap can send a request, so every
     * answer comes back to this adapter.
     */
    public LstKuaiXunRecyclerAdapter(Context context) {
        this.context = context;
        subscribeRequest = new SubscribeRequestImpl();
        subscribeRequest.setCollectView(this);
        subscribeRequest.setCancelCollectView(this);
    }

    public void setOnKuanXunCollectStateShow(OnKuanXunCollectStateShow onKuanXunCollectStateShow) {
        this.onKuanXunCollectStateShow = onKuanXunCollectStateShow;
    }

    /**
     * Binds every row again, e.g. when the screen comes back after a login.
     */
    public void initView() {
        notifyDataSetChanged();
    }

    /**
     * Maps a list position to its item. For example, with three items, position 1 gives list[0]
     * and position 3 gives list[2], while positions 0 and 4 give null.
     */
    public Object getItem(int position) {
        if (position < 1 || position > list.size()) {
            return null;
        }
        return list.get(position - 1);
    }

    public void notifyStockPointDataChanged(List<HangQingBean> data) {
        stockPoints = data;
        // Only row 0 is rebound, so the news rows keep their views. The list passed in is stored
        // as it is, not copied.
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 uses the header layout, so the header stays first even when the news
        // list is empty.
        return position == 0 ? TYPE_HEAD : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_homepager_lst_kuai_xun_headview, parent, false));
        }
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_homepager_kuai_xun_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder head = (HeadViewHolder) holder;
            // Each quote goes to a fixed header row chosen by its name. A name not listed in the
            // cases is skipped, and a missing quote leaves its row as it was.
            for (HangQingBean bean : stockPoints) {
                switch (bean.getName()) {
                    case "上证指数":
                        head.bind(0, bean);
                        break;
                    case "深证成指":
                        head.bind(1, bean);
                        break;
                    case "恒生指数":
                        head.bind(2, bean);
                        break;
                }
            }
            return;
        }
        ItemViewHolder item = (ItemViewHolder) holder;
        // The index is shifted by one because position 0 is the header.
        final ChannelBean bean = list.get(position - 1);
        // createdate is passed to TimeUtils.millis2String as milliseconds with the pattern HH:mm,
        // giving a label such as 14:05.
        item.tvTime.setText(TimeUtils.millis2String(bean.getCreatedate(), "HH:mm"));
        item.tvContent.setText(bean.getContent());
        // A flag of 1 shows the collected label; any other value shows the plain collect label.
        item.btnCollect.setText(bean.getCollect() == 1 ? "已收藏" : "收藏");
        item.btnCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login, no request is sent and collectingBean is left unchanged.
                if (!LoginUtils.isLogin(context)) {
                    return;
                }
                // Stored before the request so the result callback knows which item to update. A
                // later tap replaces it.
                collectingBean = bean;
                NewsParams newsParams = new NewsParams();
                newsParams.setId(bean.getId());
                newsParams.setType("newsflash");
                // The current flag picks the request, so one button switches between collect and
                // un-collect.
                if (bean.getCollect() == 1) {
                    subscribeRequest.cancelCollect(newsParams);
                } else {
                    subscribeRequest.collect(newsParams);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is one more than the list to make room for the header, so an empty list still
        // has one row.
        return list.size() + 1;
    }

    @Override
    public void notifyFirstPageDataChangedToAdapter(List<ChannelBean> list) {
        // Keeps the caller's list itself, not a copy; later pages are appended into that same
        // list.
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
        // State changes only on a success while an item is remembered. The flag is set on the item
        // object itself, so the full redraw shows it at whatever position that item now holds.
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
        // Mirrors showCollectResult but clears the flag to 0, so the label returns to 收藏.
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

    static class HeadViewHolder extends RecyclerView.ViewHolder {
        /**
         * One row of four views per header index, in the order bind uses them: title, price,
         * change and percent.
         */
        private final TextView[][] rows;

        HeadViewHolder(View view) {
            super(view);
            rows = new TextView[][]{
                    {view.findViewById(R.id.tv_sh_title), view.findViewById(R.id.tv_sh_point), view.findViewById(R.id.tv_sh_left), view.findViewById(R.id.tv_sh_right)},
                    {view.findViewById(R.id.tv_sz_title), view.findViewById(R.id.tv_sz_point), view.findViewById(R.id.tv_sz_left), view.findViewById(R.id.tv_sz_right)},
                    {view.findViewById(R.id.tv_cyb_title), view.findViewById(R.id.tv_cyb_point), view.findViewById(R.id.tv_cyb_left), view.findViewById(R.id.tv_cyb_right)}};
        }

        /**
         * Name, price, change and change in percent (the percent comes as a fraction).
         */
        void bind(int row, HangQingBean bean) {
            TextView[] views = rows[row];
            views[0].setText(bean.getName());
            views[1].setText(TextVerUtils.doubleToString(bean.getPrice()));
            views[2].setText(TextVerUtils.doubleToString(bean.getUpdown()));
            // For example, 0.0123 times 100 gives about 1.23, which doubleToString formats before
            // the % sign is appended.
            views[3].setText(TextVerUtils.doubleToString(bean.getPercent() * 100) + "%");
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTime;
        final TextView tvContent;
        final TextView btnCollect;

        ItemViewHolder(View view) {
            super(view);
            tvTime = view.findViewById(R.id.tv_time);
            tvContent = view.findViewById(R.id.tv_content);
            btnCollect = view.findViewById(R.id.btn_collect);
        }
    }
}
