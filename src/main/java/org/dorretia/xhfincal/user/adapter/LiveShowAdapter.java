/*
 * Shows live broadcasts in a list, one row per LiveDetailBean, with a state badge, title, tag,
 * counts and cover image. Rows that belong to the current user's own broadcasts also get a start
 * button. Rows come from the two DataNotifyChanged methods, which replace or extend list and then
 * redraw. Once registerBroadcastReceiver has run, local "livestart" and "livefinish" broadcasts
 * pass through mBroadcastReceiver into mHandler. mHandler sets the matching bean's state and
 * redraws, so a badge follows the broadcast without a reload, until unregisterBroadcastReceiver
 * stops this.
 */
package org.dorretia.xhfincal.user.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.dorretia.lib.base.BaseActivity;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.common.activity.LivePushActivity;
import org.dorretia.xhfincal.common.bean.LiveDetailBean;
import org.dorretia.xhfincal.utils.DataNotifyChanged;

/**
 * 直播适配器
 */
public class LiveShowAdapter extends BaseAdapter implements DataNotifyChanged<LiveDetailBean> {
    private Context context;

    /**
     * These are the tag backgrounds for tvType; getView picks one of the three at random on each
     * bind.
     */
    private final int backgrounds[] = {R.mipmap.video_tab_green, R.mipmap.video_tab_yellow, R.mipmap.video_tab_blue};

    /**
     * This list is shared by getView, the DataNotifyChanged methods and mHandler. After
     * notifyFirstPageDataChangedToAdapter it is the caller's own list object.
     */
    private List<LiveDetailBean> list;

    private Random random;

    /**
     * Wraps the intent's extras in a Message, with what 0 for "livestart" and 1 for "livefinish",
     * and passes it to mHandler; any other action sends nothing.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            Message message = new Message();
            message.setData(bundle);
            if ("livestart".equals(action)) {//开始直播
                message.what = 0;
                mHandler.sendMessage(message);
            } else if ("livefinish".equals(action)) {//直播结束
                message.what = 1;
                mHandler.sendMessage(message);
            }
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the adapter. It
     * reads live_id from the message data and gives the first bean with that id a new state.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String id = bundle.getString("live_id");
            // A broadcast without a live_id extra, or with an empty one, changes nothing.
            if (!TextUtils.isEmpty(id)) {
                switch (msg.what) {
                    case 0:
                        for (LiveDetailBean bean : list) {
                            String temp_id = bean.getId();
                            if (id.equals(temp_id)) {
                                // what 0 marks the bean as living, which showLiveState draws with
                                // the black frame, the visible dot and 正在进行. The break then ends
                                // the search after a single redraw.
                                bean.setState("l3_living");
                                notifyDataSetChanged();
                                break;
                            }
                        }
                        break;
                    case 1:
                        for (LiveDetailBean bean : list) {
                            String temp_id = bean.getId();
                            if (id.equals(temp_id)) {
                                bean.setState("l1_finish");
                                notifyDataSetChanged();
                                break;
                            }
                        }
                        break;
                }
            }
        }
    };

    public LiveShowAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        random = new Random();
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder as its tag, so only a new row is inflated
        // and bound.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_homepager_lst_zhi_bo_item_view, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final LiveDetailBean bean = list.get(position);
        // nextInt(backgrounds.length) is nextInt(3), which gives index 0, 1 or 2 into backgrounds.
        int index = random.nextInt(backgrounds.length);
        final String id = BaseApp.userEntity.getId();
        if (null != bean) {
            String state = bean.getState();
            showLiveState(state, viewHolder.bgState, viewHolder.ivCircleMessage, viewHolder.videoStateShow);

            viewHolder.videoTitle.setText(bean.getTitle());
            viewHolder.tvType.setText(bean.getMarks());
            viewHolder.tvType.setBackgroundResource(backgrounds[index]);
            viewHolder.btnThumbUp.setText(String.valueOf(bean.getZannum()));
            viewHolder.btnCollect.setText(String.valueOf(bean.getCollectnum()));
            GlideUtils.getInstance().loadImageWithNoAnim(context, bean.getPreimgpath(), viewHolder.ivBg);
            // Only the anchor of this broadcast sees the start button. The click opens
            // LivePushActivity for the bean's id, and the cast requires context to be a
            // BaseActivity.
            if (id.equals(bean.getAnchoruserid())) {
                viewHolder.btnStartLiving.setVisibility(View.VISIBLE);
                viewHolder.btnStartLiving.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id = bean.getId();
                        LivePushActivity.startActivity((BaseActivity) context, id, false, false,
                                AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT, 0, false);
                    }
                });
            } else {
                // The button is hidden explicitly because a recycled row may still show it from an
                // earlier bean.
                viewHolder.btnStartLiving.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    /**
     * @param state        直播状态
     * @param bg           状态背景
     * @param circle       状态显示圆点
     * @param tvTitle     状态
     */
    private void showLiveState(String state, View bg, View circle, TextView tvTitle) {
        // "l2_coming" gets the blue frame, a hidden dot and 即将到来. "l3_living" gets the black
        // frame, a visible dot and 正在进行. "l1_finish" and any other string fall through to default
        // and show 视频回放.
        switch (state) {
            case "l2_coming":
                bg.setBackgroundResource(R.drawable.bg_blue_stroke_bg_transfer_empty);
                circle.setVisibility(View.GONE);
                tvTitle.setText("即将到来");
                break;
            case "l3_living":
                bg.setBackgroundResource(R.drawable.bg_black_stroke_bg_transfer_empty);
                circle.setVisibility(View.VISIBLE);
                tvTitle.setText("正在进行");
                break;
            case "l1_finish":
            default:
                bg.setBackgroundResource(R.drawable.bg_black_stroke_bg_transfer_empty);
                circle.setVisibility(View.GONE);
                tvTitle.setText("视频回放");
                break;
        }
    }

    @Override
    public void notifyFirstPageDataChangedToAdapter(List<LiveDetailBean> list) {
        // The first page replaces all rows, so earlier pages and any states set by mHandler are
        // dropped.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<LiveDetailBean> list) {
        // Later pages are appended after the current rows, so existing rows keep their positions.
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Holds one row's views. ButterKnife.bind finds the binding for this class and fills every
     * annotated field from the row.
     */
    static class ViewHolder {
        @BindView(R.id.iv_circle_message)
        ImageView ivCircleMessage;
        @BindView(R.id.video_state_show)
        TextView videoStateShow;
        @BindView(R.id.video_title)
        TextView videoTitle;
        @BindView(R.id.tv_show_price)
        TextView tvShowPrice;
        @BindView(R.id.btn_thumb_up)
        TextView btnThumbUp;
        @BindView(R.id.btn_collect)
        TextView btnCollect;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.bg_state)
        AutoLinearLayout bgState;
        @BindView(R.id.btn_start_living)
        TextView btnStartLiving;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 注册广播
     */
    public void registerBroadcastReceiver(Context context) {
        // mHandler sees only these two actions. Call this before expecting live updates, and pair
        // it with unregisterBroadcastReceiver, because LocalBroadcastManager keeps the receiver,
        // and with it this adapter, until then.
        IntentFilter filter = new IntentFilter();
        filter.addAction("livefinish");
        filter.addAction("livestart");
        LocalBroadcastManager.getInstance(context).registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * 取消注册广播
     */
    public void unregisterBroadcastReceiver(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mBroadcastReceiver);
    }
}
