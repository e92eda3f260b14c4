/*
 * Binds a list of LiveDetailBean entries into RecyclerView rows. onBindViewHolder hands each
 * position to VideoViewHolder.update, which fills the state label, title, tag, counts and preview
 * image and wires three click targets. The list is replaced by notifyFirstPageDataChangedToAdapter
 * and grown by notifyAddMorePageDataChangedToAdapter, each followed by a full redraw. The
 * start-living button starts a permission request with this adapter as the callback; the clicked
 * bean's id waits in mBeanId until permissionGranted opens LivePushActivity.
 */
package org.dorretia.xhfincal.video.utils;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder>
        implements DataNotifyChanged<LiveDetailBean>, IPermission {
    /**
     * Used to launch activities and load images. permissionGranted casts it to BaseActivity, so
     * that path needs a BaseActivity context.
     */
    private Context context;
    /**
     * After the first page arrives this holds the very list passed in, so later appends write into
     * that same list object.
     */
    private List<LiveDetailBean> videoList;
    /**
     * Picks a tag background on every bind, so a row's colour can change when the row is scrolled
     * away and rebound.
     */
    private Random random;
    private final String testUrl = "http://media.example/01HTML5.mp4";
    private final int[] backgrounds = new int[]{R.mipmap.video_tab_green, R.mipmap.video_tab_yellow, R.mipmap.video_tab_blue};
    /**
     * Id of the bean whose start button was clicked last. It is set before the permission request
     * and read when permissionGranted fires, so only the latest click counts.
     */
    private String mBeanId;

    public VideoAdapter(Context context) {
        this.context = context;
        videoList = new ArrayList<>();
        random = new Random();
    }


    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_video, parent, false);
        VideoViewHolder holder = new VideoViewHolder(view);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        holder.update(position);
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_video)
        FrameLayout layoutVideo;
        @BindView(R.id.image_bg)
        LoweImageView imageBg;
        @BindView(R.id.image_play)
        ImageView imagePlay;
        @BindView(R.id.showview)
        RelativeLayout showview;
        @BindView(R.id.layout)
        RelativeLayout layout;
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
        @BindView(R.id.iv_circle_message)
        ImageView ivCircleMessage;
        @BindView(R.id.video_state_show)
        TextView videoStateShow;
        private int position;
        @BindView(R.id.bg_state)
        AutoLinearLayout bgState;
        @BindView(R.id.btn_start_living)
        TextView btnStartLiving;
        @BindView(R.id.btn_show_video)
        RelativeLayout btnShowVideo;
        @BindView(R.id.btn_goto_live)
        AutoLinearLayout btnGotoLive;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void update(final int position) {
            this.position = position;
            // The overlay is made visible again on each bind because a recycled holder may have
            // hidden it after an earlier row's tap.
            showview.setVisibility(View.VISIBLE);
            showview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showview.setVisibility(View.GONE);
                    if (click != null) {
                        click.onclick(position);
                    }

                }
            });

            // These returns come after the overlay setup. An empty list or a null bean therefore
            // still leaves a clickable overlay, while the other views keep what a previous bind
            // put there.
            if (null == videoList || videoList.size() <= 0) {
                return;
            }

            final LiveDetailBean bean = videoList.get(position);
            if (bean == null) {
                return;
            }
            // showLiveState below chooses the label, background and live marker from the state and
            // the video path.
            showLiveState(bean.getVideopath(), bean.getState(), bgState, ivCircleMessage, videoStateShow);

            videoTitle.setText(bean.getTitle());

            tvType.setText(bean.getMarks());

            tvType.setBackgroundResource(backgrounds[random.nextInt(backgrounds.length)]);

            btnThumbUp.setText(String.valueOf(bean.getZannum()));

            btnCollect.setText(String.valueOf(bean.getCollectnum()));

            GlideUtils.getInstance().loadImageWithNoAnim(context, bean.getPreimgpath(), imageBg);

            // only the anchor of an upcoming or running live show may start pushing
            if (BaseApp.isLoginState && null != BaseApp.userEntity
                    && BaseApp.userEntity.getId().equals(bean.getAnchoruserid()) &&
                    (bean.getState().equals("l2_coming") ||bean.getState().equals("l3_living"))) {
                btnStartLiving.setVisibility(View.VISIBLE);
                btnStartLiving.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (LoginUtils.isLogin(context)) {
                            // The id is kept on the adapter because the permission callbacks
                            // receive only the request code.
                            mBeanId = bean.getId();
                            PermissionRequestActivity.permissionRequest
                                    (context, PermissionRequestActivity.VIDEO_PERMISSONS, 10001, VideoAdapter.this);
                        }
                    }
                });
            } else {
                // Hiding the button here stops a recycled holder from keeping the start button
                // shown for an earlier anchor's row.
                btnStartLiving.setVisibility(View.GONE);
            }

            btnGotoLive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LoginUtils.isLogin(context)) {
                        String url = bean.getVideopath();
                        String state = bean.getState();
                        // Opens the show except for upcoming entries and for finished ones whose
                        // path passes CheckNull, the same test showLiveState uses for the
                        // processing label. Example: l3_living opens and l2_coming does nothing.
                        // l1_finish opens only when the path fails CheckNull, and any other state
                        // opens whatever the path.
                        if (!(state.equals("l1_finish") && TextVerUtils.CheckNull(url)) && !state.equals("l2_coming")) {
                            String id = bean.getId();
                            Intent intent = new Intent(context, LiveShowActivity.class);
                            intent.putExtra("key_id", id);
                            intent.putExtra("key_index", state);
                            // The bean is stamped with the current time and handed to LiveMaster
                            // before the activity starts.
                            bean.setReadTime(System.currentTimeMillis());
                            LiveMaster.getInstance().insert(bean);
                            context.startActivity(intent);
                        }
                    }
                }
            });

        }
    }

    /**
     * Returns the same fixed URL for every position; the argument is not read.
     */
    public String getItemMP4Url(int position) {
        return testUrl;
    }

    @Override
    public void notifyFirstPageDataChangedToAdapter(List<LiveDetailBean> array) {
        LogUtils.e("获取数据：" + array.toString());
        videoList.clear();
        videoList = array;
        notifyDataSetChanged();
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<LiveDetailBean> array) {
        videoList.addAll(array);
        // Appending still triggers a full redraw of every row rather than a ranged insert
        // notification.
        notifyDataSetChanged();
    }

    @Override
    public void permissionGranted(int requestCode) {
        LivePushActivity.startActivity((BaseActivity) context, mBeanId,false,false, AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT,0,false);
    }

    @Override
    public void permissionCancel(int requestCode) {
        PermissionRequestActivity.showPermissionGrantCancel();
    }

    @Override
    public void permissionDeny(int requestCode, List<String> deniedPermission) {
        PermissionRequestActivity.showPermissionGrantDenny(context);
    }

    /**
     * liveState must not be null, because a switch on a null String throws NullPointerException.
     * Only l3_living shows circleStateImg, and only l2_coming uses the blue stroke background.
     */
    private void showLiveState(String liveUrl, String liveState, View bgState, ImageView circleStateImg, TextView tvState) {
        switch (liveState) {
            case "l1_finish":
                bgState.setBackgroundResource(R.drawable.bg_black_stroke_bg_transfer_empty);
                circleStateImg.setVisibility(View.GONE);
                if(TextVerUtils.CheckNull(liveUrl)){
                	tvState.setText("视频回放处理中...");
                }
                else{
                    tvState.setText("视频回放");
                }
                break;
            case "l3_living":
                bgState.setBackgroundResource(R.drawable.bg_black_stroke_bg_transfer_empty);
                circleStateImg.setVisibility(View.VISIBLE);
                tvState.setText("正在直播");
                break;
            case "l2_coming":
                bgState.setBackgroundResource(R.drawable.bg_blue_stroke_bg_transfer_empty);
                circleStateImg.setVisibility(View.GONE);
                tvState.setText("即将开始");
                break;
            // Unrecognised states are shown the same way as l1_finish.
            default:
                bgState.setBackgroundResource(R.drawable.bg_black_stroke_bg_transfer_empty);
                circleStateImg.setVisibility(View.GONE);
                if (TextVerUtils.CheckNull(liveUrl)) {
                    tvState.setText("视频回放处理中...");
                } else {
                    tvState.setText("视频回放");
                }
        }
    }

    /**
     * Optional listener for overlay taps; update checks for null before calling it.
     */
    private onClick click;

    public void setClick(onClick click) {
        this.click = click;
    }

    public interface onClick {
        void onclick(int position);
    }


}
