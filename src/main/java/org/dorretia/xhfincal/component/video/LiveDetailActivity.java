/*
 * Shows one live broadcast. It loads the detail for the id and channel carried in the launching
 * Intent, then fills the header, the video or cover image, the state badge, the host and comment
 * tabs, and the like and collect buttons. LoadSir covers the page while the detail loads, and its
 * retry calls getDetail again. The like, collect, viewer-count and share requests go through
 * HttpEngine on the io scheduler and update views on the main thread. The comment box opens and
 * closes on local clicks and on EventBus events matched against rid, and a sent comment is posted
 * back out as an event.
 */
package org.dorretia.xhfincal.component.video;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.androidkun.xtablayout.XTabLayout;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.basecore.base.IEventBus;
import org.dorretia.basecore.utils.DateUtils;
import org.dorretia.basecore.utils.TextCoreUtils;
import org.dorretia.lib.adapter.TabFragmentAdapter;
import org.dorretia.lib.view.customter.NoScrollViewPager;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.common.ShareDialog;
import org.dorretia.xhfincal.component.event.AddMessageEvent;
import org.dorretia.xhfincal.component.event.LiveCommentClickedEvent;
import org.dorretia.xhfincal.component.event.LiveCommentDoneEvent;
import org.dorretia.xhfincal.component.event.SendMessageEndEvent;
import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.beans.video.LiveDetailResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;
import org.dorretia.xhfincal.widget.CommentEditText;
import org.dorretia.xhfincal.widget.media.JZMediaIjk;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveDetailActivity extends BusCoreActivity implements IEventBus {

    /**
     * Intent extra keys written by open and openIntent and read back in getDetail.
     */
    private static final String EXTRA_RID = "extra_rid";
    private static final String EXTRA_CHANNEL_ID = "extra_channel_id";

    /**
     * Starts the activity directly. openIntent builds the same Intent for callers that want to
     * start it themselves.
     */
    public static void open(Context context, String rid, String channelId) {
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra(EXTRA_RID, rid);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        context.startActivity(intent);
    }

    public static Intent openIntent(Context context, String rid, String channelId) {
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra(EXTRA_RID, rid);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        return intent;
    }

    @BindView(R.id.bg_layout)
    RelativeLayout bgLayout;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.video_player)
    JzvdStd videoPlayer;
    @BindView(R.id.tv_titleTop)
    TextView tvTitleTop;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_thumbs_up_state)
    ImageView ivThumbsUpState;
    @BindView(R.id.iv_collection_state)
    ImageView ivCollectionState;
    @BindView(R.id.table_layout)
    XTabLayout tableLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.rl_show_comment)
    RelativeLayout rlShowComment;
    @BindView(R.id.cet_comment)
    CommentEditText cetComment;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_introduce)
    LinearLayout llIntroduce;
    @BindView(R.id.tv_onLineNum)
    TextView tvOnLineNum;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    /**
     * rid is the article id that comment events are matched against, and the id sent with the
     * like, collect, share and viewer-count requests.
     */
    private String rid;
    private String channelId;
    /**
     * Null until the first successful detail load, when showDetail stores it. The click handlers
     * and the comment sender read it.
     */
    private LiveDetailResult data;
    /**
     * Local like flag, 1 for liked and 0 otherwise. It is seeded from data.isZan and changed only
     * after the server accepts a toggle.
     */
    private int thumbUpState = 0;

    private static final String TAG = "VideoDetailActivity";
    /**
     * Registered in initTitle. getDetail's callbacks switch it between the success, empty and
     * error states.
     */
    private LoadService loadService;

    @Override
    protected int getContentView() {
        return R.layout.activity_live_detail;
    }

    @Override
    protected void initTitle() {
        // Registering wraps this activity's content in LoadSir's status layer, and the reload
        // callback reruns getDetail.
        loadService = LoadSir.getDefault().register(this, view -> getDetail());
    }

    @Override
    protected void initView() {
        videoPlayer.topContainer.setBackground(null);
        cetComment.setListener(new CommentEditText.CommentListener() {
            @Override
            public void onSend(String contentText) {
                // Sends nothing itself. It posts the text together with the live title for a
                // subscriber to handle, so data must already be loaded because its title is read
                // here.
                EventBus.getDefault().post(new LiveCommentDoneEvent(data.title, contentText));
            }

            @Override
            public void onChooseImage() {

            }
        });
    }

    @Override
    protected void initData() {
        getDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all Jzvd players whenever the activity is paused, and nothing in this class
        // restarts playback on resume.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open comment box and its keyboard, so only the next press leaves
        // the activity.
        if (cetComment.getVisibility() == View.VISIBLE) {
            cetComment.setVisibility(View.GONE);
            cetComment.hideSoftKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    @Subscribe
    public void onSendMessageEndEvent(SendMessageEndEvent event) {
        // Events for other articles are ignored. A finished send for this live closes the comment
        // box.
        if (TextUtils.equals(event.getArticleId(), rid)) {
            cetComment.setVisibility(View.GONE);
            cetComment.hideSoftKeyboard();
        }
    }

    @Subscribe
    public void onAddMessageEvent(AddMessageEvent event) {
        // Opens the comment box only when the event's article id equals rid.
        if (TextUtils.equals(event.getArticleId(), rid)) {
            cetComment.setVisibility(View.VISIBLE);
            cetComment.showSoftKeyboard();
        }
    }

    @OnClick(R.id.iv_thumbs_up_state)
    public void onIvThumbsUpStateClicked() {
        // Requires login, then requests the opposite state. For example, with thumbUpState 1 the
        // request sends 0.
        if (SPKeys.checkLoginState(getContext())) {
            thumbUpState(thumbUpState == 1 ? 0 : 1);
        }
    }

    private void thumbUpState(int state){
        // The icon and field change only in onSuccess200, so a failed request leaves both as they
        // were. The literal "live" and 6 are passed unchanged, the same as in the share report.
        HttpEngine.getCommonService().thumb("live",6,rid,state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                               @Override
                               protected void onSuccess200(BaseResult object) {
                                   thumbUpState =  state;
                                   ivThumbsUpState.setImageResource(thumbUpState == 1 ? R.mipmap.icon_home_article_thumbs_up_selected : R.mipmap.icon_home_article_thumbs_up_normal);

                               }
                           });
    }

    private void getDetail() {
        // The ids are re-read from the Intent on every call, including LoadSir retries.
        rid = getIntent().getStringExtra(EXTRA_RID);
        channelId = getIntent().getStringExtra(EXTRA_CHANNEL_ID);
        HttpEngine.getVideoService().getLiveDetail(rid,channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseDataResult<LiveDetailResult>>() {
                               @Override
                               protected void onSuccess200(BaseDataResult<LiveDetailResult> object) {
                                   // A successful response with no payload shows the empty state
                                   // and never reaches showDetail.
                                   if (object.data == null) {
                                       BaseLoadSir.loadEmptyDetail(loadService);
                                   } else {
                                       BaseLoadSir.loadSuccess(loadService);
                                       showDetail(object.data);
                                   }

                               }

                               @Override
                               protected void onFailure(BaseDataResult<LiveDetailResult> object) {
                                   super.onFailure(object);
                                   // Any failure shows the error state, and its retry calls
                                   // getDetail again.
                                   BaseLoadSir.loadError(loadService);
                               }
                           }

                );

    }

    private void getOnline() {
        HttpEngine.getVideoService().getOnline(rid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseDataResult<String>>() {
                               @Override
                               protected void onSuccess200(BaseDataResult<String> object) {
                                   // Only a non-null count is shown, as the number followed by the
                                   // viewer label. Otherwise the view keeps its current
                                   // visibility.
                                   if(object.data != null){
                                       tvOnLineNum.setText(object.data+"人观看");
                                       tvOnLineNum.setVisibility(View.VISIBLE);
                                   }
                                   // String.valueOf logs the text "null" instead of throwing when
                                   // the count is absent.
                                   Log.e("直播人数：", String.valueOf(object.data));
                               }

                               @Override
                               protected void onFailure(BaseDataResult<String> object) {
                                   // Failure only runs MyObserver's default handling, and the
                                   // count view is left untouched.
                                   super.onFailure(object);
                               }
                           }

                );

    }

    private void showDetail(LiveDetailResult data) {
        // Stored so the share dialog, the comment sender and the collect toggle can read the
        // loaded detail later.
        this.data = data;

        // The top bar shows at most 10 characters plus "...". A 14-character title shows its first
        // 10 characters and the ellipsis, while a null or shorter title is set as it is.
        if (data.title != null && data.title.length() > 10) {
            tvTitleTop.setText(data.title.substring(0, 10) + "...");
        } else {
            tvTitleTop.setText(data.title);
        }
        tvTime.setText("直播时间：" + DateUtils.DateToStr10(data.liveDateStart));
        tvDesc.setText(data.description);
        // isCollect 1 selects the filled icon. The listener reads isCollect at click time, so it
        // sees each value that collectionState writes into this same object.
        ivCollectionState.setImageResource(data.isCollect == 1 ? R.mipmap.icon_home_article_collection_selected : R.mipmap.icon_home_article_collection_normal);
        ivCollectionState.setOnClickListener(view -> {
            if (SPKeys.checkLoginState(this)) {
                collectionState(data.isCollect == 1 ? 0 : 1);
            }
        });

        // With a video path, the preview image becomes the player's poster and playback starts
        // with the IJK media engine. Without one, the player is hidden and the static cover shows
        // the preview image instead.
        if (data.videoPath != null && !data.videoPath.isEmpty()) {
            NewGlideUtils.loadImage(getContext(), data.preImgPath, videoPlayer.posterImageView);
            videoPlayer.setUp(data.videoPath, "", 0, JZMediaIjk.class);
            videoPlayer.startVideoAfterPreloading();
        }else {
            videoPlayer.setVisibility(View.GONE);
            ivCover.setVisibility(View.VISIBLE);
            NewGlideUtils.loadImage(getContext(), data.preImgPath, ivCover);
        }

        // The online viewer count is fetched only while live.
        if (TextUtils.equals(data.state, "l3_living")) {
            getOnline();
        }

        // Starts as the plain title. Each of the three known states replaces it with a
        // TextCoreUtils spannable built with the argument 75, while an unknown state keeps plain
        // text and hides the badge.
        CharSequence charSequence = data.title;

        // Each known state sets its own badge text and background. Only the living badge has a
        // leading icon, so the other branches clear the compound drawables explicitly.
        if (TextUtils.equals(data.state, "l1_finish")) {
            tvState.setText("直播回放");
            tvState.setBackground(getResources().getDrawable(R.drawable.round_1a6de5_3dp_1234));
            tvState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvState.setVisibility(View.VISIBLE);
            charSequence = TextCoreUtils.getSpannableString(this, 75, data.title);
        } else if (TextUtils.equals(data.state, "l2_coming")) {
            tvState.setText("即将直播");
            tvState.setBackground(getResources().getDrawable(R.drawable.shape_video_live_coming));
            tvState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvState.setVisibility(View.VISIBLE);
            charSequence = TextCoreUtils.getSpannableString(this, 75, data.title);
        } else if (TextUtils.equals(data.state, "l3_living")) {
            tvState.setText("直播中");
            tvState.setBackground(getResources().getDrawable(R.drawable.shape_video_live_living));
            tvState.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_video_live_list_living), null, null, null);
            tvState.setVisibility(View.VISIBLE);
            charSequence = TextCoreUtils.getSpannableString(this, 75, data.title);
        } else {
            tvState.setVisibility(View.GONE);
        }
        tvTitle.setText(charSequence);

        // Toggles the introduction panel. The arrow is rotated 180 degrees while the panel is open
        // and set back to 0 when it closes.
        ivFilter.setOnClickListener(view -> {
            if (llIntroduce.getVisibility() == View.GONE) {
                ivFilter.setRotation(180);
                llIntroduce.setVisibility(View.VISIBLE);
            } else {
                ivFilter.setRotation(0);
                llIntroduce.setVisibility(View.GONE);
            }
        });
        // A limit of 2 covers both tabs, so neither fragment is torn down when the user switches
        // pages.
        viewPager.setOffscreenPageLimit(2);
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        titleList.add("主持区");
        titleList.add("评论区");
        // Order matters: index 1 must be the comment tab, because onPageSelected shows the comment
        // bar only for page 1.
        fragmentList.add(VideoDetailMasterFragment.getInstance(data.id));
        fragmentList.add(VideoDetailCommentFragment.getInstance(data.id, data.isZan, data.isCommentAudit));
        viewPager.setAdapter(new TabFragmentAdapter(fragmentList, titleList, getSupportFragmentManager(), getContext()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // The comment bar appears only on page 1. Any page change also closes an open
                // comment box and its keyboard.
                rlShowComment.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
                if (cetComment.getVisibility() == View.VISIBLE) {
                    cetComment.setVisibility(View.GONE);
                    cetComment.hideSoftKeyboard();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Builds the tabs from the pager's adapter, which has already been set above.
        tableLayout.setupWithViewPager(viewPager);

        // Comment and like controls are enabled only when their server flags equal 1. The like
        // state is seeded from isZan, so the first click toggles away from the server's value.
        thumbUpState = data.isZan;
        tvComment.setEnabled(data.isComment == 1);
        ivThumbsUpState.setEnabled(data.isPraise  == 1);
        ivThumbsUpState.setImageResource(thumbUpState == 1 ? R.mipmap.icon_home_article_thumbs_up_selected : R.mipmap.icon_home_article_thumbs_up_normal);

    }

    private void collectionState(int state) {

        // data.isCollect changes only on success, which keeps the icon and the value read by the
        // click listener in step with the server.
        HttpEngine.getCommonService().collect("live", rid, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                               @Override
                               protected void onSuccess200(BaseResult object) {
                                   data.isCollect = state;
                                   ivCollectionState.setImageResource(data.isCollect == 1 ? R.mipmap.icon_home_article_collection_selected : R.mipmap.icon_home_article_collection_normal);
                               }

                           }

                );
    }

    /**
     * On a successful share it shows a toast and reports the share to the server with the fixed
     * "live" and 6 arguments. That report's result is ignored, and its errors are only printed.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast("分享成功！");
            HttpEngine.getCommonService().share("live", 6, rid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> { }, Throwable::printStackTrace);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            t.printStackTrace();
            showToast("分享失败！");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast("分享取消！");
        }
    };

    @OnClick(R.id.iv_share)
    public void onIvShareClicked() {
        showShareDialog();
    }

    private void showShareDialog() {
        // Reads the loaded detail, so it needs data to be set. The poster option is enabled only
        // when posterUrl is non-empty.
        ShareDialog.ShareModel model = new ShareDialog.ShareModel(data.preImgPath, data.title, data.description, data.shareUrl, data.posterUrl, mUMShareListener);
        ShareDialog.showShareDialog(this, model, 1, !TextUtils.isEmpty(data.posterUrl), false);
    }

    /**
     * Passes activity results on to UMShareAPI, which some share platforms need in order to report
     * back through mUMShareListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**回调*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.tv_comment)
    public void onTvCommentClicked() {
        // After the login check it opens the comment box and posts LiveCommentClickedEvent for
        // subscribers elsewhere.
        if (SPKeys.checkLoginState(this)) {
            cetComment.setVisibility(View.VISIBLE);
            cetComment.showSoftKeyboard();

            EventBus.getDefault().post(new LiveCommentClickedEvent());
        }
    }

    @OnClick(R.id.rl_root)
    public void onRlRootClicked() {
        // Tapping the root area closes an open comment box and hides the keyboard.
        if (cetComment.getVisibility() == View.VISIBLE) {
            cetComment.setVisibility(View.GONE);
            cetComment.hideSoftKeyboard();
        }
    }
}
