/*
 * Shows organizations or people the user may want to follow, each as a round head image, a name
 * and a subscribe toggle, all built in code. Page data arrives through the DataNotifyChanged
 * methods. A tap sends a subscribe or cancel request through a new SubscribeRequestImpl, and the
 * result comes back to this adapter as SubscribeView or CancelSubscribeView. The field index joins
 * the two halves: the reply's selectRow override writes it, and the result callbacks read it to
 * find which bean to flip, redraw and report to the listener.
 */
package org.dorretia.xhfincal.circle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.util.system.ToastUtils;
import org.dorretia.lib.view.customter.CircleImageView;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.circle.bean.OrganizationDetailBean;
import org.dorretia.xhfincal.circle.listener.OnSubscribeStateChangListener;
import org.dorretia.xhfincal.common.request.SubscribeRequest;
import org.dorretia.xhfincal.common.requestimpl.SubscribeRequestImpl;
import org.dorretia.xhfincal.common.view.CancelSubscribeView;
import org.dorretia.xhfincal.common.view.RowSubscribeReply;
import org.dorretia.xhfincal.common.view.SubscribeView;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.utils.DataNotifyChanged;
import org.dorretia.xhfincal.utils.LoginUtils;

/**
 * “你可能感兴趣”横排：头像、名字与订阅按钮；订阅或取消成功后更新该项，并告诉监听者（id, 1/0）
 */
public class NewItemShowInterestAdapter extends RecyclerView.Adapter<NewItemShowInterestAdapter.ViewHolder>
        implements DataNotifyChanged<OrganizationDetailBean>, SubscribeView, CancelSubscribeView {
    /**
     * Used to build views, load images, check login and show toasts.
     */
    private Context context;
    /**
     * Starts empty, so getItemCount is 0 before the first page arrives.
     */
    private List<OrganizationDetailBean> list = new ArrayList<>();
    /**
     * Replaced on every tap, so it only ever holds the most recent request.
     */
    private SubscribeRequest subscribeRequest;
    /**
     * Optional; while it is null, successful changes still update the row but notify no one.
     */
    private OnSubscribeStateChangListener onSubscribeStateChangListener;
    /** 订阅请求的类型：组织为 organize，名人为 user */
    private String subscribeType = "organize";
    /**
     * Row whose bean the result callbacks change; it is -1 until a selectRow call sets it. The
     * callbacks pass it to list.get, so it must hold a valid row by the time they run.
     */
    private int index = -1;

    public NewItemShowInterestAdapter(Context context) {
        this.context = context;
    }

    public void setOnSubscribeStateChangListener(OnSubscribeStateChangListener listener) {
        onSubscribeStateChangListener = listener;
    }

    /**
     * Sent as the request type on every later tap; the default applies if this is never called.
     */
    public void setSubscribeType(String subscribeType) {
        this.subscribeType = subscribeType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Vertical column centred horizontally, with padding in pixels; the ViewHolder adds its
        // children.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(20, 20, 20, 20);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final OrganizationDetailBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        GlideUtils.getInstance().loadImageWithNoAnim(context, bean.getHeadimg(), holder.ivPhoto);
        // Only the value 1 counts as subscribed; any other value shows the blue 订阅 button.
        boolean subscribed = bean.getSubscribe() == 1;
        holder.btnSubscribe.setText(subscribed ? "已订阅" : "订阅");
        holder.btnSubscribe.setBackgroundResource(subscribed ? R.drawable.bg_black_empty : R.drawable.bg_blue_full);
        holder.btnSubscribe.setTextColor(context.getResources().getColor(subscribed ? R.color.textColor_black : R.color.colorWhite));
        // The listener is set again on every bind because holders are reused for other rows.
        holder.btnSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When not logged in, the tap ends here and no request is sent.
                if (!LoginUtils.isLogin(context)) {
                    return;
                }
                // Each tap gets its own request, whose replies point index back at this row.
                subscribeRequest = new SubscribeRequestImpl();
                RowSubscribeReply reply = new RowSubscribeReply(position, NewItemShowInterestAdapter.this) {
                    @Override
                    protected void selectRow(int row) {
                        index = row;
                    }
                };
                subscribeRequest.setSubscribeView(reply);
                subscribeRequest.setCancelSubscribeView(reply);
                NewsParams newsParams = new NewsParams();
                newsParams.setId(bean.getId());
                newsParams.setType(subscribeType);
                // The current flag picks the call: 1 sends cancelSubscribe, and any other value
                // sends subscribe.
                if (bean.getSubscribe() == 1) {
                    subscribeRequest.cancelSubscribe(newsParams);
                } else {
                    subscribeRequest.subscribe(newsParams);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 别处改了某项的订阅状态时同步过来
     */
    public void changSubscribeState(String subscribeId, int subscribeState) {
        // Matches ids with equals and skips beans whose id is null. Only the first match changes,
        // then every row redraws. With no match nothing changes, and the listener is never called
        // from here.
        for (OrganizationDetailBean bean : list) {
            if (bean.getId() != null && bean.getId().equals(subscribeId)) {
                bean.setSubscribe(subscribeState);
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void notifyFirstPageDataChangedToAdapter(List<OrganizationDetailBean> list) {
        // Keeps the passed list object itself, so the caller and this adapter share the same
        // entries and flag changes.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<OrganizationDetailBean> list) {
        // Appends to the current list, which after a first page is the caller's list, so that list
        // must allow additions.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void showSubscribeData(BaseEntity baseEntity) {
        // On success the bean at index is set to 1, all rows redraw, and onSubscribe gets its id
        // and 1. A failed result only shows its info text as a toast.
        if (baseEntity.isSuccess()) {
            OrganizationDetailBean bean = list.get(index);
            bean.setSubscribe(1);
            notifyDataSetChanged();
            if (onSubscribeStateChangListener != null) {
                onSubscribeStateChangListener.onSubscribe(bean.getId(), 1);
            }
        } else {
            ToastUtils.showShortToast(context, baseEntity.getInfo());
        }
    }

    @Override
    public void showSubscribeError(String msg) {
    }

    @Override
    public void showCancelSubscribeData(BaseEntity baseEntity) {
        // Mirrors showSubscribeData: on success the flag becomes 0 and onCancelSubscribe gets the
        // id and 0; otherwise the info text is toasted.
        if (baseEntity.isSuccess()) {
            OrganizationDetailBean bean = list.get(index);
            bean.setSubscribe(0);
            notifyDataSetChanged();
            if (onSubscribeStateChangListener != null) {
                onSubscribeStateChangListener.onCancelSubscribe(bean.getId(), 0);
            }
        } else {
            ToastUtils.showShortToast(context, baseEntity.getInfo());
        }
    }

    @Override
    public void showCancelSubscribeError(String msg) {
    }

    /**
     * Adds the image, the name and the button to the column in that order, so they show top to
     * bottom.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivPhoto;
        TextView tvName;
        TextView btnSubscribe;

        ViewHolder(LinearLayout layout) {
            super(layout);
            Context context = layout.getContext();
            // The head image is a square with this many pixels on each side.
            int size = context.getResources().getDimensionPixelSize(R.dimen.price_head_photo_size);
            ivPhoto = new CircleImageView(context);
            layout.addView(ivPhoto, new LinearLayout.LayoutParams(size, size));
            tvName = new TextView(context);
            tvName.setTextSize(13);
            tvName.setTextColor(Color.parseColor("#333333"));
            // A single line keeps long names from making the item taller.
            tvName.setSingleLine(true);
            layout.addView(tvName);
            // The button has no text, background or colour until onBindViewHolder sets them from
            // the subscribe flag.
            btnSubscribe = new TextView(context);
            btnSubscribe.setTextSize(12);
            btnSubscribe.setPadding(20, 6, 20, 6);
            layout.addView(btnSubscribe);
        }
    }
}
