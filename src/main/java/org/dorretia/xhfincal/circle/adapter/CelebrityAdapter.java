/*
 * Feeds a list of organizations to an Android list view, one row each showing the head image,
 * name, intro and a subscribe toggle. Data arrives through the DataNotifyChanged methods, which
 * replace or extend the list and then redraw. Tapping the toggle sends a subscribe or cancel
 * request keyed by the row's id and the current type. The reply built for that tap writes the row
 * position into index, and showSubscribeData or showCancelSubscribeData then flip that entry's
 * flag. subscribeStateChanged applies subscription flags supplied from elsewhere, matched by id.
 */
package org.dorretia.xhfincal.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.util.system.ToastUtils;
import org.dorretia.lib.view.customter.CircleImageView;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.circle.bean.OrganizationDetailBean;
import org.dorretia.xhfincal.common.bean.StateBean;
import org.dorretia.xhfincal.common.request.SubscribeRequest;
import org.dorretia.xhfincal.common.requestimpl.SubscribeRequestImpl;
import org.dorretia.xhfincal.common.view.CancelSubscribeView;
import org.dorretia.xhfincal.common.view.RowSubscribeReply;
import org.dorretia.xhfincal.common.view.SubscribeView;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.utils.DataNotifyChanged;

/**
 * Implements SubscribeView and CancelSubscribeView so it can take subscribe and cancel results
 * through the show methods below.
 */
public class  CelebrityAdapter extends BaseAdapter implements DataNotifyChanged<OrganizationDetailBean> ,SubscribeView,CancelSubscribeView{
    private Context context;
    /**
     * Starts empty so getCount is 0 before any page arrives; notifyFirstPageDataChangedToAdapter
     * swaps in the caller's list.
     */
    private List<OrganizationDetailBean> list;
    /**
     * Position of the row whose reply is handled; -1 until the first tap. Each tap's
     * RowSubscribeReply sets it before the response handlers read it.
     */
    private int index = -1;
    /**
     * Replaced on every tap, so this field holds only the most recent request.
     */
    private SubscribeRequest subscribeRequest;
    /**
     * Sent as the NewsParams type with every request; setType changes it for later taps.
     */
    private String type = "organize";

    public CelebrityAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates only when there is no recycled row; otherwise it reuses the holder cached in
        // the view's tag, so every widget below must be reset for each position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_celebrity_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final OrganizationDetailBean bean = list.get(position);
        if (bean != null) {
            viewHolder.tvAgentName.setText(bean.getName());
            viewHolder.tvAgentContent.setText(bean.getIntro());
            GlideUtils.getInstance().loadImageWithNoAnim(context, bean.getHeadimg(), viewHolder.ivAgentPhoto);
            // A subscribe value of 1 means subscribed, and the label, background and text color
            // all switch on it; any other value shows the unsubscribed look.
            viewHolder.btnSubscribe.setText(bean.getSubscribe() == 1 ? "已订阅" : "订阅");
            viewHolder.btnSubscribe.setBackgroundResource(bean.getSubscribe() == 1 ? R.drawable.bg_black_empty : R.drawable.bg_blue_full);
            viewHolder.btnSubscribe.setTextColor(bean.getSubscribe() == 1 ? context.getResources().getColor(R.color.textColor_black) :context.getResources().getColor(R.color.colorWhite));
            // The listener is set on each bind so it captures this call's position and bean, not
            // those of the row the recycled view last showed.
            viewHolder.btnSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap gets its own request, whose replies point index back at this row.
                    subscribeRequest = new SubscribeRequestImpl();
                    RowSubscribeReply reply = new RowSubscribeReply(position, CelebrityAdapter.this) {
                        @Override
                        protected void selectRow(int row) {
                            index = row;
                        }
                    };
                    subscribeRequest.setSubscribeView(reply);
                    subscribeRequest.setCancelSubscribeView(reply);
                    // The flag read at tap time picks the call: 1 cancels and anything else
                    // subscribes. The flag itself changes only when the reply succeeds.
                    int subscribe = bean.getSubscribe();
                    NewsParams newsParams = new NewsParams();
                    newsParams.setId(bean.getId());
                    newsParams.setType(type);
                    if (subscribe == 1) {
                        subscribeRequest.cancelSubscribe(newsParams);
                    } else {
                        subscribeRequest.subscribe(newsParams);
                    }
                }
            });
            // The divider is hidden on the last row only; the else branch restores it on recycled
            // views that were once last.
            if (position == list.size() - 1) {
                viewHolder.line.setVisibility(View.GONE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Each StateBean id is matched against the list ids, and the first match gets 1 or 0. For
     * example, states [(a, true)] on a list with ids a and b set a to 1 and leave b alone. List
     * ids must be non-null, since equals is called on them.
     */
    public void subscribeStateChanged(List<StateBean> data) {
        for (final StateBean bean : data) {
            String subscribeId = bean.getId();
            boolean isSubscribe = bean.isValue();
            for (OrganizationDetailBean organizationDetailBean:list){
                String id = organizationDetailBean.getId();
                if (id.equals(subscribeId)){
                    if (isSubscribe){
                        organizationDetailBean.setSubscribe(1);
                    }else {
                        organizationDetailBean.setSubscribe(0);
                    }
                    // Stops at the first match, so a later entry with the same id keeps its old
                    // flag.
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        @BindView(R.id.iv_agent_photo)
        CircleImageView ivAgentPhoto;
        @BindView(R.id.tv_agent_name)
        TextView tvAgentName;
        @BindView(R.id.tv_agent_content)
        TextView tvAgentContent;
        @BindView(R.id.btn_subscribe)
        TextView btnSubscribe;
        @BindView(R.id.btn_detail)
        ImageView btnDetail;
        @BindView(R.id.btn_layout_item)
        AutoLinearLayout btnLayoutItem;
        @BindView(R.id.line)
        View line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void notifyFirstPageDataChangedToAdapter(List<OrganizationDetailBean> list) {
        // Keeps the caller's list object itself, so later appends in
        // notifyAddMorePageDataChangedToAdapter add to that same list.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<OrganizationDetailBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void showSubscribeData(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()){
            // Uses the position recorded for the tapped row. A failed reply leaves the flag as it
            // was and shows the server's info text.
            list.get(index).setSubscribe(1);
            notifyDataSetChanged();
        }else {
            ToastUtils.showShortToast(context,baseEntity.getInfo());
        }
    }

    @Override
    public void showSubscribeError(String msg) {

    }

    @Override
    public void showCancelSubscribeData(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()){
            list.get(index).setSubscribe(0);
            notifyDataSetChanged();
        }else {
            ToastUtils.showShortToast(context,baseEntity.getInfo());
        }
    }

    @Override
    public void showCancelSubscribeError(String msg) {

    }
}
