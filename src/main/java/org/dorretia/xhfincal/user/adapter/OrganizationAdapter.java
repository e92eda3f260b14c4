/*
 * Binds each OrganizationDetailBean to a row showing a photo, a name, a text chosen by type, and a
 * subscribe toggle. A tap builds a fresh SubscribeRequestImpl, gives it a RowSubscribeReply for
 * that row, and calls subscribe or cancelSubscribe depending on the bean's current flag. Once the
 * reply has set index, showSubscribeData or showCancelSubscribeData flips that row's flag and
 * redraws, so the next tap asks for the opposite. Rows come from the two DataNotifyChanged
 * methods.
 */
package org.dorretia.xhfincal.user.adapter;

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
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.circle.bean.OrganizationDetailBean;
import org.dorretia.xhfincal.common.request.SubscribeRequest;
import org.dorretia.xhfincal.common.requestimpl.SubscribeRequestImpl;
import org.dorretia.xhfincal.common.view.CancelSubscribeView;
import org.dorretia.xhfincal.common.view.RowSubscribeReply;
import org.dorretia.xhfincal.common.view.SubscribeView;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.utils.DataNotifyChanged;

/**
 * Lists organizations and lets each row subscribe or unsubscribe. This adapter is also the
 * callback for the subscribe request, and a result applies to the row stored in index.
 */
public class OrganizationAdapter extends BaseAdapter implements SubscribeView, CancelSubscribeView, DataNotifyChanged<OrganizationDetailBean> {

    private Context context;

    private List<OrganizationDetailBean> list;

    /**
     * This field is replaced on each tap, so it refers to the request of the latest tap only.
     */
    private SubscribeRequest subscribeRequest;

    /**
     * type is sent with every request and also picks the row text: "organize" shows memo, and any
     * other value shows intro. getView reads it on each bind, so rows bound before setType keep
     * their old text until they are redrawn.
     */
    private String type = "organize";


    public OrganizationAdapter(Context context) {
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
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Set by each tap's RowSubscribeReply to the row of that tap before its reply is handled.
     */
    private int index = -1;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and bound once; a recycled row reuses the ViewHolder stored as its
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_organization_view, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final OrganizationDetailBean bean = list.get(position);
        if (null != bean) {
            GlideUtils.getInstance().loadImageWithNoAnim(context, bean.getHeadimg(), viewHolder.ivAgentPhoto);
            viewHolder.tvAgentName.setText(bean.getName());
            viewHolder.tvAgentContent.setText(type.equals("organize") ? bean.getMemo() : bean.getIntro());
            // Only a flag of 1 counts as subscribed. A flag of 0 or any other value shows the blue
            // 订阅 button, and a tap then subscribes.
            if (bean.getSubscribe() == 1) {
                viewHolder.btnSubscribe.setText("已订阅");
                viewHolder.btnSubscribe.setTextColor(context.getResources().getColor(R.color.textColor_black));
                viewHolder.btnSubscribe.setBackgroundResource(R.drawable.bg_black_empty);
            } else {
                viewHolder.btnSubscribe.setText("订阅");
                viewHolder.btnSubscribe.setTextColor(context.getResources().getColor(R.color.colorWhite));
                viewHolder.btnSubscribe.setBackgroundResource(R.drawable.bg_blue_full);
            }

            // The listener is set on every bind so that a recycled button acts on the bean and
            // position it now shows, not on the row it held before.
            viewHolder.btnSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap gets its own request, whose replies point index back at this row.
                    subscribeRequest = new SubscribeRequestImpl();
                    RowSubscribeReply reply = new RowSubscribeReply(position, OrganizationAdapter.this) {
                        @Override
                        protected void selectRow(int row) {
                            index = row;
                        }
                    };
                    subscribeRequest.setSubscribeView(reply);
                    subscribeRequest.setCancelSubscribeView(reply);
                    // The flag is read at tap time, so each successful reply decides the next
                    // request. For example, with a flag of 0, subscribe is called and the reply
                    // sets 1, so the next tap calls cancelSubscribe.
                    int subscribe = bean.getSubscribe();
                    LogUtils.e("订阅状态：" + subscribe);
                    NewsParams newsParams = new NewsParams();
                    newsParams.setId(bean.getId());
                    newsParams.setType(type);
                    if (subscribe == 1) {
                        LogUtils.e("取消订阅");
                        subscribeRequest.cancelSubscribe(newsParams);
                    } else {
                        LogUtils.e("订阅");
                        subscribeRequest.subscribe(newsParams);
                    }
                }
            });
        }
        return convertView;
    }

    @Override
    public void showSubscribeData(BaseEntity baseEntity) {
        // On success only the row at index changes: its flag becomes 1 and the redraw shows 已订阅.
        // On failure the entity's info text appears as a toast and the row stays as it was.
        if (baseEntity.isSuccess()) {
            LogUtils.e(baseEntity.toString());
            list.get(index).setSubscribe(1);
            notifyDataSetChanged();
        } else {
            ToastUtils.showShortToast(context, baseEntity.getInfo());
        }
    }

    @Override
    public void showSubscribeError(String msg) {

    }

    @Override
    public void showCancelSubscribeData(BaseEntity baseEntity) {
        // On success the flag of the row at index becomes 0, so the row shows 订阅 again.
        if (baseEntity.isSuccess()) {
            LogUtils.e(baseEntity.toString());
            OrganizationDetailBean organizationDetailBean = list.get(index);
            organizationDetailBean.setSubscribe(0);
            notifyDataSetChanged();
        } else {
            ToastUtils.showShortToast(context, baseEntity.getInfo());
        }
    }

    @Override
    public void showCancelSubscribeError(String msg) {

    }

    @Override
    public void notifyFirstPageDataChangedToAdapter(List<OrganizationDetailBean> list) {
        // Replaces all rows with the caller's list object; later pages are appended to that same
        // object.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<OrganizationDetailBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    static class ViewHolder {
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

        /**
         * ButterKnife.bind fills all six fields from the row, so the layout must hold each
         * annotated id.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
