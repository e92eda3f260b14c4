/*
 * Feeds a ListView of live broadcasts: each row shows a state badge, title, tag, like and collect
 * counts and a preview image. Each row also has a button to watch and, only for the user's own
 * upcoming or running broadcast, one to start or resume it. Pages of LiveDetailBean arrive through
 * the DataNotifyChanged callbacks, which first replace and then extend the shared list. Starting a
 * broadcast first asks for video permissions; the clicked bean's id waits in a field until the
 * IPermission callback opens the push screen. Local "livestart" and "livefinish" broadcasts pass
 * through a Handler that changes the matching bean's state and redraws the list.
 */
package org.dorretia.xhfincal.homepage.adapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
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
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.dorretia.lib.base.BaseActivity;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.common.activity.LivePushActivity;
import org.dorretia.xhfincal.common.activity.LiveShowActivity;
import org.dorretia.xhfincal.common.bean.LiveDetailBean;
import org.dorretia.xhfincal.permission.PermissionRequestActivity;
import org.dorretia.xhfincal.permission.interf.IPermission;
import org.dorretia.xhfincal.user.controller.impl.LiveMaster;
import org.dorretia.xhfincal.utils.DataNotifyChanged;
import org.dorretia.xhfincal.utils.LoginUtils;
import org.dorretia.xhfincal.utils.LoweImageView;
import org.dorretia.xhfincal.utils.TextVerUtils;

/**
 * Function:直播列表界面的适配器类
 */

public class LstZhiBoAdapter extends BaseAdapter implements DataNotifyChanged<LiveDetailBean>,IPermission{

    /**
     * Backing rows. A first page replaces this by reference, and later pages are appended to it in
     * place.
     */
    private List<LiveDetailBean> list;

    private Context context;

    /**
     * Picks a new tag background on every bind, so a row's colour can change each time it is
     * redrawn.
     */
    private Random random;

    /**
     * Three tag backgrounds, so the random index runs from 0 to 2.
     */
    private final int [] backgrounds = { R.mipmap.video_tab_green,R.mipmap.video_tab_yellow,R.mipmap.video_tab_blue};

    /**
     * Id of the broadcast whose start button was clicked last. It is read when permission is
     * granted, so a second click before the answer overwrites it.
     */
    private String mBeanId;

    public LstZhiBoAdapter(Context context){

        this.context=context;
        list = new ArrayList<>();
        random = new Random();
    }

    @Override
    public void permissionGranted(int requestCode) {
        // The adapter's context must be a BaseActivity or the cast throws. The request code is not
        // checked, so any grant opens the push screen in portrait for mBeanId.
        LivePushActivity.startActivity((BaseActivity) context, mBeanId, false, false, AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT, 0, false);
    }

    @Override
    public void permissionCancel(int requestCode) {
        PermissionRequestActivity.showPermissionGrantCancel();
    }

    @Override
    public void permissionDeny(int requestCode, List<String> deniedPermission) {
        PermissionRequestActivity.showPermissionGrantDenny(context);
    }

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
        LoweImageView ivBg;
        @BindView(R.id.bg_state)
        AutoLinearLayout bgState;
        @BindView(R.id.btn_start_living)
        TextView btnStartLiving;
        @BindView(R.id.btn_show_video)
        AutoFrameLayout btnShowVideo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Rows are recycled. A new row is inflated and its holder stored as the view tag only when
        // no old view is handed in; otherwise the holder comes back from the tag.
        if (null == convertView) {

            // Inflated without a parent, so this call does not apply the root's XML layout params
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_homepager_lst_zhi_bo_item_view,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final LiveDetailBean bean = list.get(position);
        // A null bean leaves the row as freshly inflated or as it was last bound.
        if(bean !=null){
            //显示视频直播当前状态
            showLiveState( bean.getVideopath(), bean.getState(),viewHolder.bgState, viewHolder.ivCircleMessage, viewHolder.videoStateShow);
            viewHolder.videoTitle.setText(bean.getTitle());
            viewHolder.tvType.setText(bean.getMarks());
            viewHolder.tvType.setBackgroundResource(backgrounds[random.nextInt(backgrounds.length)]);

            viewHolder.btnThumbUp.setText(String.valueOf(bean.getZannum()));
            viewHolder.btnCollect.setText(String.valueOf(bean.getCollectnum()));

            GlideUtils.getInstance().loadImageWithNoAnim(context, bean.getPreimgpath(), viewHolder.ivBg);

            // The start button appears only for a logged-in user whose id equals the broadcast's
            // anchor id, and only while the state is l2_coming or l3_living. For example, an
            // l1_finish broadcast by that same user hides it.
            if(BaseApp.isLoginState && BaseApp.userEntity != null && BaseApp.userEntity.getId().equals(bean.getAnchoruserid()) && (bean.getState().equals("l2_coming") || bean.getState().equals("l3_living"))){
                viewHolder.btnStartLiving.setVisibility(View.VISIBLE);
                // Listeners are set again on every bind, so a recycled row acts on its current
                // bean rather than the one it showed before.
                viewHolder.btnStartLiving.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (LoginUtils.isLogin(context)) {
                            mBeanId = bean.getId();
                            // Uses request code 10001; the answer comes back to this adapter
                            // through the three permission callbacks above.
                            PermissionRequestActivity.permissionRequest(context, PermissionRequestActivity.VIDEO_PERMISSONS, 10001, LstZhiBoAdapter.this);
                        }
                    }
                });
                // l2_coming gets the start label; l3_living, the only other state that reaches
                // here, gets the resume label.
                if(bean.getState().equals("l2_coming")){
                    viewHolder.btnStartLiving.setText("开始直播");
                }else{
                    viewHolder.btnStartLiving.setText("继续直播");
                }
            }else{
                viewHolder.btnStartLiving.setVisibility(View.GONE);
            }
            viewHolder.btnShowVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens unless LoginUtils.isLogin reports a logged-in user.
                    if(LoginUtils.isLogin(context)) {
                        String state = bean.getState();
                        String liveId = bean.getId();
                        Intent intent = new Intent(context, LiveShowActivity.class);
                        intent.putExtra("key_id", liveId);
                        intent.putExtra("key_index", state);
                        // Stamps the read time before the bean is stored through LiveMaster. The
                        // viewer then opens with the broadcast id under key_id and its state under
                        // key_index.
                        bean.setReadTime(System.currentTimeMillis());
                        LiveMaster.getInstance().insert(bean);
                        context.startActivity(intent);
                    }
                }
            });

        }
        return convertView;
    }

    /**
     *
     * @param videopath 校验视频回放地址是否为空
     * @param liveState 视频直播当前状态,状态共有3种：
     *                  1."l1_finish"直播结束（已生成回放或者回放生成中）;
     *                  2."l2_coming"即将开始;
     *                  3."l3_living"直播中;
     * @param bgState 视频状态显示使用的父容器
     * @param ivCircleMessage 视频状态显示使用的小图片圆点
     * @param videoStateShow 视频状态显示使用的文字
     */

    private void showLiveState(String videopath, String liveState, View bgState, View ivCircleMessage, TextView videoStateShow ){
        // l1_finish and any unlisted state share the default branch. There the text depends only
        // on whether TextVerUtils.CheckNull reports the playback path as empty.
        switch (liveState){
            case "l2_coming":
                bgState.setBackgroundResource(R.drawable.bg_blue_stroke_bg_transfer_empty);
                ivCircleMessage.setVisibility(View.GONE);
                videoStateShow.setText("即将开始");
                break;
            case "l3_living":
                bgState.setBackgroundResource(R.drawable.bg_black_stroke_bg_transfer_empty);
                ivCircleMessage.setVisibility(View.VISIBLE);
                videoStateShow.setText("正在直播");
                break;
            case "l1_finish":
            default:
                bgState.setBackgroundResource(R.drawable.bg_black_stroke_bg_transfer_empty);
                ivCircleMessage.setVisibility(View.GONE);
                if (TextVerUtils.CheckNull(videopath)) {
                    videoStateShow.setText("视频回放处理中...");
                } else {
                    videoStateShow.setText("视频回放");
                }
                break;
        }

    }

    @Override
    public void notifyFirstPageDataChangedToAdapter(List<LiveDetailBean> list) {
        // Keeps the caller's list itself, so later appends grow that list as well.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<LiveDetailBean> list) {
        // Appends to the list held now, which after a first page is the caller's own list.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that created the adapter. what 0 sets the bean with the matching live_id to l3_living and
     * what 1 sets it to l1_finish. Only the first match changes, and an empty live_id is ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Message.getData creates an empty Bundle when the broadcast carried no extras, so
            // liveId is then null and the message is ignored.
            Bundle data = msg.getData();
            String liveId = data.getString("live_id");
            if (!TextUtils.isEmpty(liveId)) {
                switch (msg.what) {
                    case 0:
                        for (final LiveDetailBean bean : list) {
                            String mLiveId = bean.getId();
                            if (liveId.equals(mLiveId)) {
                                bean.setState("l3_living");
                                LstZhiBoAdapter.this.notifyDataSetChanged();
                                break;
                            }
                        }
                        break;
                    case 1:
                        for (final LiveDetailBean bean : list) {
                            String mLiveId = bean.getId();
                            if (liveId.equals(mLiveId)) {
                                bean.setState("l1_finish");
                                LstZhiBoAdapter.this.notifyDataSetChanged();
                                break;
                            }
                        }
                        break;
                }
            }
        }
    };

    public void onPause(){

    }

    /**
     * Must be paired with unregisterBroadcastReceiver, since both use the single receiver field.
     */
    public void registerBroadcastReceiver(Activity context){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("livefinish");
        intentFilter.addAction("livestart");
        LocalBroadcastManager.getInstance(context).registerReceiver(mBroadcastReceiver, intentFilter);
    }

    public void unregisterBroadcastReceiver(Activity context){
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mBroadcastReceiver);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two registered actions reach the handler; any other action is logged and
            // dropped.
            LogUtils.e("直播消息通知:" + intent.getAction());
            String action = intent.getAction();
            Bundle extras = intent.getExtras();
            android.os.Message msg = new android.os.Message();
            msg.setData(extras);
            if ("livestart".equals(action)) {
                msg.what = 0;
                mHandler.sendMessage(msg);
            } else if ("livefinish".equals(action)) {
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        }
    };
}
