/*
 * Lists organizations in a ListView. Each row shows name, memo, avatar, tag chips and a subscribe
 * button styled from the bean's subscribe flag, where 1 means subscribed. Pages arrive through
 * DataNotifyChanged: the first replaces the list and later ones are appended. When the user is
 * logged in, a tap on the button sends a subscribe or cancel call through a new
 * SubscribeRequestImpl, whose reply object is built with the row position and this adapter. Its
 * selectRow override stores the row in index, and this adapter's result callbacks then update the
 * bean at index and refresh. subscribeStateChanged and notifyItemDataChanged let other code push
 * states in.
 */
package org.dorretia.xhfincal.circle.adapter;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import org.dorretia.xhfincal.common.bean.StateBean;
import org.dorretia.xhfincal.common.request.SubscribeRequest;
import org.dorretia.xhfincal.common.requestimpl.SubscribeRequestImpl;
import org.dorretia.xhfincal.common.view.CancelSubscribeView;
import org.dorretia.xhfincal.common.view.RowSubscribeReply;
import org.dorretia.xhfincal.common.view.SubscribeView;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.utils.DataNotifyChanged;
import org.dorretia.xhfincal.utils.LoginUtils;
import org.dorretia.xhfincal.utils.TextVerUtils;

public class ListItemAdapter extends BaseAdapter implements DataNotifyChanged<OrganizationDetailBean>,
        SubscribeView, CancelSubscribeView {
    private Context context;
    /**
     * Replaced by reference in notifyFirstPageDataChangedToAdapter, so after a first page this is
     * the caller's list, and later pages are appended into that same list.
     */
    private List<OrganizationDetailBean> list;
    /**
     * Holds only the latest request; each tap overwrites it.
     */
    private SubscribeRequest subscribeRequest;
    /**
     * Position of the row whose reply is handled; -1 until the first tap.
     */
    private int index = -1;

    public ListItemAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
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
        // Every row reports id 0; BaseAdapter does not claim stable ids by default, so these ids
        // are not relied on.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.circle_item_recycler_view, null);
            mViewHolder = new ViewHolder(convertView);
            // The holder rides on the view's tag, so a recycled convertView skips both inflation
            // and view lookups.
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        final OrganizationDetailBean bean = list.get(position);
        if (bean != null) {
            mViewHolder.tvAgentName.setText(bean.getName());
            mViewHolder.tvAgentContent.setText(bean.getMemo());
            GlideUtils.getInstance().loadImageWithNoAnim(context, bean.getHeadimg(), mViewHolder.ivAgentPhoto, 128, 128);
            int subscribe = bean.getSubscribe();
            // Only the value 1 gets the subscribed black outline; 0 or any other value shows the
            // blue filled subscribe look.
            if (subscribe == 1) {
                mViewHolder.btnSubscribe.setText("已订阅");
                mViewHolder.btnSubscribe.setTextColor(context.getResources().getColor(R.color.textColor_black));
                mViewHolder.btnSubscribe.setBackgroundResource(R.drawable.bg_black_empty);
            } else {
                mViewHolder.btnSubscribe.setText("订阅");
                mViewHolder.btnSubscribe.setTextColor(context.getResources().getColor(R.color.colorWhite));
                mViewHolder.btnSubscribe.setBackgroundResource(R.drawable.bg_blue_full);
            }

            // A new listener on each bind keeps the captured position and bean matched to the row
            // this recycled view now shows.
            mViewHolder.btnSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断是否登录
                    if (LoginUtils.isLogin(context)) {
                        // Each tap gets its own request, whose replies point index back at this row.
                        subscribeRequest = new SubscribeRequestImpl();
                        RowSubscribeReply reply = new RowSubscribeReply(position, ListItemAdapter.this) {
                            @Override
                            protected void selectRow(int row) {
                                index = row;
                            }
                        };
                        subscribeRequest.setSubscribeView(reply);
                        subscribeRequest.setCancelSubscribeView(reply);
                        // The flag is read at tap time rather than bind time, so a state changed
                        // by an earlier reply picks the right call: 1 sends cancelSubscribe, and
                        // anything else sends subscribe.
                        int subscribe = bean.getSubscribe();
                        LogUtils.e("订阅状态：" + subscribe);
                        NewsParams params = new NewsParams();
                        params.setId(bean.getId());
                        // Every request sent from here carries the bean's id with type "organize".
                        params.setType("organize");
                        if (subscribe == 1) {
                            LogUtils.e("取消订阅");
                            subscribeRequest.cancelSubscribe(params);
                        } else {
                            LogUtils.e("订阅");
                            subscribeRequest.subscribe(params);
                        }
                    }
                }
            });

            String tags = bean.getTags();
            String type = bean.getType();
            // This local list shadows the field list; it collects the type first and then the
            // tags, so type "A" with tags "x,y" gives chips A, x, y.
            List<String> list = new ArrayList<>();
            if (!TextVerUtils.CheckNull(type)) list.add(type);
            // The tags adapter is replaced on every bind, so a recycled row shows only its own
            // chips.
            if (!TextVerUtils.CheckNull(tags)) {
                if (tags.contains(",")) {
                    // String.split drops trailing empty pieces, so "x," yields only x, while
                    // "x,,y" keeps an empty middle chip.
                    String split[] = tags.split(",");
                    for (String item : split) {
                        list.add(item);
                    }
                } else {
                    list.add(tags);
                }
            }
            TagsAdapter tagsAdapter = new TagsAdapter(context, list);
            mViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            mViewHolder.recyclerView.setAdapter(tagsAdapter);
        }
        return convertView;
    }


    @Override
    public void notifyFirstPageDataChangedToAdapter(List<OrganizationDetailBean> data) {
        this.list = data;
        this.notifyDataSetChanged();
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<OrganizationDetailBean> data) {
        // Appends into whatever list the first page installed, then refreshes every row.
        this.list.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * position must index the current list; sub is stored as given, and getView treats only 1 as
     * subscribed.
     */
    public void notifyItemDataChanged(int position, int sub) {
        OrganizationDetailBean bean = list.get(position);
        bean.setSubscribe(sub);
        this.notifyDataSetChanged();
    }

    /**
     * Each state is matched against rows by id with a linear scan that stops at the first match,
     * so with duplicate ids only the first row changes; every bean needs a non-null id, because
     * equals is called on it.
     */
    public void subscribeStateChanged(List<StateBean> data) {
        for (StateBean state : data) {

            String id = state.getId();
            boolean value = state.isValue();
            for (OrganizationDetailBean bean : list) {
                String beanId = bean.getId();
                if (beanId.equals(id)) {
                    if (value) {
                        bean.setSubscribe(1);
                    } else {
                        bean.setSubscribe(0);
                    }
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /*****************************
     * 订阅返回结果
     ****************************/
    @Override
    public void showSubscribeData(BaseEntity data) {
        // On success the bean at index becomes subscribed; index must already have been set by a
        // tap's selectRow, since its starting value of -1 is not a valid position.
        if (data.isSuccess()) {
            LogUtils.e(data.toString());
            OrganizationDetailBean bean = list.get(index);
            bean.setSubscribe(1);
            notifyDataSetChanged();
        } else {
            // On failure the bean stays unchanged and the response's info is shown as a toast.
            ToastUtils.showShortToast(context, data.getInfo());
        }
    }

    @Override
    public void showSubscribeError(String msg) {
        // Errors are only logged, so the button keeps its previous look.
        LogUtils.e(msg);
    }

    @Override
    public void showCancelSubscribeData(BaseEntity data) {
        if (data.isSuccess()) {
            LogUtils.e(data.toString());
            // Mirrors showSubscribeData but sets 0, so the next bind shows the subscribe look.
            OrganizationDetailBean bean = list.get(index);
            bean.setSubscribe(0);
            notifyDataSetChanged();
        } else {
            ToastUtils.showShortToast(context, data.getInfo());
        }
    }

    @Override
    public void showCancelSubscribeError(String msg) {
        LogUtils.e(msg);
    }

    /**
     * A static plain holder for a ListView row; ButterKnife fills its fields through
     * ListItemAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.iv_agent_photo)
        CircleImageView ivAgentPhoto;
        @BindView(R.id.tv_agent_name)
        TextView tvAgentName;
        @BindView(R.id.recycler_tags)
        RecyclerView recyclerView;
        @BindView(R.id.tv_agent_content)
        TextView tvAgentContent;
        @BindView(R.id.btn_subscribe)
        TextView btnSubscribe;
        @BindView(R.id.btn_detail)
        ImageView btnDetail;
        @BindView(R.id.btn_layout_item)
        AutoLinearLayout btnLayoutItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
