/*
 * Adapter that turns a list of live entries into rows, one per entry. Data arrives through the
 * DataNotifyChanged callbacks: the first page replaces the list and each later page is appended to
 * it, and both then redraw. getView reuses a VideoViewHolder stored in the row's tag and calls
 * update, which fills in the title, tag, like and collect counts, cover image and state label.
 * update also sets the row's click actions: the overlay hides itself and reports its position to
 * the registered onClick, the start button opens the push screen, and the show button opens the
 * viewer. The context passed in is used both for image loading and for starting activities.
 */
package org.dorretia.xhfincal.video.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import org.dorretia.xhfincal.utils.DataNotifyChanged;
import org.dorretia.xhfincal.utils.LoginUtils;
import org.dorretia.xhfincal.utils.LoweImageView;
import org.dorretia.xhfincal.utils.TextVerUtils;

public class VideoListAdapter extends BaseAdapter implements DataNotifyChanged<LiveDetailBean> {

    /**
     * The adapter reads this list directly. On a first page it is replaced by the caller's own
     * list object, so later appends go into that same object.
     */
    private List<LiveDetailBean> videoList;
    private Context context;
    /**
     * Optional listener. While it is null, an overlay click only hides the overlay.
     */
    private onClick click;
    // if you want more backgroud images, add them here.
    private final int[] backgrounds = new int[]{R.mipmap.video_tab_green, R.mipmap.video_tab_yellow, R.mipmap.video_tab_blue};
    public static final int NO_POSITION = -1;
    /**
     * Picks a tag background on every bind, so the same row can change colour when it is redrawn.
     */
    private Random random;

    /**
     * The start button's handler casts this context to BaseActivity, so that click needs a
     * BaseActivity as context.
     */
    public VideoListAdapter(Context context) {
        this.context = context;
        this.videoList = new ArrayList<>();
        this.random = new Random();
    }

    @Override
    public void notifyFirstPageDataChangedToAdapter(List<LiveDetailBean> list) {
        // Calls toString on list, so list must not be null here.
        LogUtils.e("获取数据：" + list.toString());
        videoList.clear();
        // The adapter keeps the caller's list rather than a copy, so the caller's later changes to
        // that list show up on the next redraw.
        this.videoList = list;
        notifyDataSetChanged();
    }

    @Override
    public void notifyAddMorePageDataChangedToAdapter(List<LiveDetailBean> list) {
        // Appends to whatever list was last stored. If no first page has arrived yet, that is the
        // empty list created in the constructor.
        videoList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return videoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows do not use getItem or getItemId. The holder reads videoList by position instead, so
        // these return placeholder values.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        VideoViewHolder videoViewHolder;
        if (convertView == null) {
            // The row is inflated without a parent, so the layout params of its root element are
            // not created from the ListView.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_video, null, false);
            videoViewHolder = new VideoViewHolder(convertView);
            // The holder is stored in the tag so that a recycled row skips the lookups in the else
            // branch and only runs update.
            convertView.setTag(videoViewHolder);
        } else {
            videoViewHolder = (VideoViewHolder) convertView.getTag();
        }
        videoViewHolder.update(i);
        return convertView;
    }

    public class VideoViewHolder {
        /**
         * The listeners below capture the method's position parameter, not this field. This field
         * is what selects the bean.
         */
        private int position;
        @BindView(R.id.image_bg)
        LoweImageView imageBg;
        @BindView(R.id.video_title)
        TextView videoTitle;
        @BindView(R.id.layout_video)
        FrameLayout layoutVideo;
        @BindView(R.id.btn_thumb_up)
        TextView btnThumbUp;
        @BindView(R.id.btn_collect)
        TextView btnCollect;
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.showview)
        RelativeLayout showview;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.bg_state)
        AutoLinearLayout bgState;
        @BindView(R.id.video_state_show)
        TextView videoStateShow;
        @BindView(R.id.iv_circle_message)
        ImageView ivCircleMessage;
        @BindView(R.id.tv_show_price)
        TextView tvShowPrice;
        @BindView(R.id.image_play)
        ImageView imagePlay;
        @BindView(R.id.btn_start_living)
        TextView btnStartLiving;
        @BindView(R.id.btn_show_video)
        RelativeLayout btnShowVideo;

        public VideoViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        public void update(final int position) {
            this.position = position;
            // The overlay is shown again on every bind, because a recycled row may carry a
            // previous click that hid it.
            showview.setVisibility(View.VISIBLE);
            // A new listener is set on each bind so that a recycled row reports its current
            // position, not the one it had before.
            showview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showview.setVisibility(View.GONE);
                    if (click != null) {
                        click.onclick(position);
                    }
                }
            });
            if (videoList != null && videoList.size() > 0) {
                final LiveDetailBean bean = videoList.get(this.position);
                // A null entry returns early. The row then keeps the text and listeners from
                // whatever it showed before.
                if (bean == null) {
                    return;
                }
                showLiveState(bean.getVideopath(), bean.getState(), bgState, ivCircleMessage, videoStateShow);
                videoTitle.setText(bean.getTitle());
                tvType.setText(bean.getMarks());
                // nextInt(3) returns 0, 1 or 2, so the index always falls within the three
                // backgrounds.
                tvType.setBackgroundResource(backgrounds[random.nextInt(backgrounds.length)]);
                btnThumbUp.setText(String.valueOf(bean.getZannum()));
                btnCollect.setText(String.valueOf(bean.getCollectnum()));

                GlideUtils.getInstance().loadImageWithNoAnim(context, bean.getPreimgpath(), imageBg);
                // Shown only when all of these hold: the app is logged in, a user entity exists,
                // its id equals the entry's anchor user id, and the state is "l2_coming". In every
                // other case the else branch hides the button.
                if (BaseApp.isLoginState && BaseApp.userEntity != null && BaseApp.userEntity.getId().equals(bean.getAnchoruserid()) && bean.getState().equals("l2_coming")) {
                    btnStartLiving.setVisibility(View.VISIBLE);
                    btnStartLiving.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The login check runs again at click time, and the push screen opens
                            // only if LoginUtils.isLogin returns true.
                            if (LoginUtils.isLogin(context)) {
                                String id = bean.getId();
                                LivePushActivity.startActivity((BaseActivity) context, id, false, false, AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT, 0, false);
                            }
                        }
                    });
                } else {
                    // It must be hidden explicitly, because a recycled row may still show the
                    // button from an earlier entry.
                    btnStartLiving.setVisibility(View.GONE);
                }
                btnShowVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (LoginUtils.isLogin(context)) {
                            String videopath = bean.getVideopath();
                            String state = bean.getState();
                            // && binds tighter than ||, so this returns for "l1_finish" when
                            // CheckNull(videopath) is true, and for any "l2_coming". For example,
                            // "l3_living" opens the viewer, and "l1_finish" with CheckNull false
                            // also opens it.
                            if (state.equals("l1_finish") && TextVerUtils.CheckNull(videopath) || state.equals("l2_coming")) {
                                return;
                            } else {
                                String liveId = bean.getId();
                                Intent intent = new Intent(context, LiveShowActivity.class);
                                intent.putExtra("key_id", liveId);
                                // The viewer receives the raw state string under "key_index", next
                                // to the entry id under "key_id".
                                intent.putExtra("key_index", state);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Sets a row's state badge from the state string: the border background, the live dot's
     * visibility and the label text. The url only matters for finished or unknown states, where it
     * picks between the processing label and the replay label.
     */
    private void showLiveState(String url, String state, View bg, View circle, TextView tvTitle) {
        // Switching on a null String throws NullPointerException, so state must be set on every
        // bean.
        switch (state) {
            case "l1_finish":
                bg.setBackgroundResource(R.drawable.bg_black_stroke_bg_transfer_empty);
                circle.setVisibility(View.GONE);
                // When CheckNull(url) is true the replay is still being processed. Otherwise the
                // replay label is shown.
                if (TextVerUtils.CheckNull(url)) {
                    tvTitle.setText("视频回放处理中...");
                } else {
                    tvTitle.setText("视频回放");
                }
                break;
            case "l2_coming":
                bg.setBackgroundResource(R.drawable.bg_blue_stroke_bg_transfer_empty);
                circle.setVisibility(View.GONE);
                tvTitle.setText("即将开始");
                break;
            case "l3_living":
                bg.setBackgroundResource(R.drawable.bg_black_stroke_bg_transfer_empty);
                // Only the living state shows the dot. Every other branch hides it, which matters
                // for recycled rows.
                circle.setVisibility(View.VISIBLE);
                tvTitle.setText("正在直播");
                break;
            // 无法识别的直播状态按已结束（回放）处理
            default:
                bg.setBackgroundResource(R.drawable.bg_black_stroke_bg_transfer_empty);
                circle.setVisibility(View.GONE);
                if (TextVerUtils.CheckNull(url)) {
                    tvTitle.setText("视频回放处理中...");
                } else {
                    tvTitle.setText("视频回放");
                }
                break;
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns off position reporting.
     */
    public void setClick(onClick click) {
        this.click = click;
    }

    /**
     * Receives the position of a row whose overlay was clicked.
     */
    public interface onClick {
        void onclick(int position);

    }

}
