/*
 * Shows one video's detail screen: it reads the video id and channel id from the launching Intent,
 * fetches the detail, plays the video and lists its comments beneath it in pages of ten. getDetail
 * feeds showDetail, which sets up the player, the collect and like icons and the share fields, and
 * starts getFirstComment only when comments are enabled. After that, loadMore continues from the
 * page counter that setData advances. The collect and like toggles, the comment box, the share
 * report and the event filters all act on the same rid. Two LoadSir services track the whole
 * screen and the comment body separately, and each one retries its own request on reload.
 */
package org.dorretia.xhfincal.component.video;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.dorretia.basecore.base.IEventBus;
import org.dorretia.basecore.statusbar.StatusBarUtil;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.common.ShareDialog;
import org.dorretia.xhfincal.component.event.AddMessageEvent;
import org.dorretia.xhfincal.component.event.SendMessageEndEvent;
import org.dorretia.xhfincal.component.home.adapter.CommentAdapter;
import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.beans.comment.CommentFirstBean;
import org.dorretia.xhfincal.component.model.beans.comment.CommentItemResult;
import org.dorretia.xhfincal.component.model.beans.video.VideoDetailResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;
import org.dorretia.xhfincal.widget.CommentEditText;
import org.dorretia.xhfincal.widget.media.JZMediaIjk;
import org.greenrobot.eventbus.Subscribe;

/**
 * @describe 视频详情
 */
public class VideoDetailActivity extends BusCoreActivity implements IEventBus {
    private static final String TAG = VideoDetailActivity.class.getSimpleName();
    @BindView(R.id.video_player)
    JzvdStd videoPlayer;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_comment_more)
    TextView tvCommentMore;
    @BindView(R.id.cet_comment)
    CommentEditText cetComment;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.iv_collection_state)
    ImageView ivCollectionState;
    @BindView(R.id.iv_thumbs_up_state)
    ImageView ivThumbsUpState;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ll_body)
    LinearLayout nsvBody;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bg_layout)
    RelativeLayout bgLayout;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    /**
     * Covers the whole activity, so its empty, error and success states replace or reveal the
     * entire screen.
     */
    private LoadService loadService;
    /**
     * Covers only the comment body (nsvBody), so an empty comment list never hides the video.
     */
    private LoadService nsvBodyLoadService;

    private CommentAdapter mCommenAdapter;

    /**
     * Set from the detail response, then changed only after the server accepts a toggle.
     */
    private int collectionState = 0;//0：未收藏，1--收藏
    private int thumbUpState = 0;//0：未点赞，1--点赞
    /**
     * Next comment page to request. getFirstComment resets it to 1 and each setData call adds one,
     * so once the first page has arrived, loadMore asks for page 2. It stays 0 when comments are
     * disabled.
     */
    private int pageNo = 0;
    private String posterUrl;
    /**
     * Read from the Intent in initView. It is the article id in every request and the key that bus
     * events are matched against.
     */
    private String rid;
    private String channelId;

    /**
     * The share fields stay null until showDetail fills them from a successful detail response.
     */
    private String title;
    private String description;
    private String shareUrl;
    private String shareImage;

    private static final String EXTRA_RID = "extra_rid";
    private static final String EXTRA_CHANNEL_ID = "extra_channel_id";

    /**
     * Puts the same two extras as openIntent but starts the activity at once; openIntent returns
     * the Intent for the caller to start.
     */
    public static void open(Context context, String rid, String channelId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra(VideoDetailActivity.EXTRA_RID, rid);
        intent.putExtra(VideoDetailActivity.EXTRA_CHANNEL_ID, channelId);
        context.startActivity(intent);
    }

    public static Intent openIntent(Context context, String rid, String channelId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra(VideoDetailActivity.EXTRA_RID, rid);
        intent.putExtra(VideoDetailActivity.EXTRA_CHANNEL_ID, channelId);
        return intent;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initTitle() {
        // The status bar is made translucent first, and the two margins below compensate for
        // content drawn under it.
        StatusBarUtil.statusBarTranslucent(this);
        //覆盖标题栏
        loadService = LoadSir.getDefault().register(this, (Callback.OnReloadListener) v -> getDetail());
        nsvBodyLoadService = LoadSir.getDefault().register(nsvBody, (Callback.OnReloadListener) v -> getFirstComment());
        // The cast needs rlRoot's parent to be a FrameLayout; any other parent type throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlRoot.getLayoutParams();
        // Pulls the root up by half the status bar height; for example, a 48 px bar gives
        // topMargin -24.
        layoutParams.topMargin = -StatusBarUtil.getStatusBarHeight(this) / 2;
        rlRoot.setLayoutParams(layoutParams);
        // The top bar gets the full status bar height as top padding, so its controls sit below
        // the bar.
        rlTop.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
    }

    @Override
    protected void initView() {
        // rid must be read before the adapter is built, because the adapter is created with it.
        rid = getIntent().getStringExtra(EXTRA_RID);
        channelId = getIntent().getStringExtra(EXTRA_CHANNEL_ID);
        videoPlayer.topContainer.setBackground(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 5：视频类型
        mCommenAdapter = new CommentAdapter(rid, 5);
        mCommenAdapter.bindToRecyclerView(recyclerView);
        // Scrolling to the end of the list calls the same loadMore that the "more" text triggers.
        mCommenAdapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);

        recyclerView.setAdapter(mCommenAdapter);
        cetComment.setListener(new CommentEditText.CommentListener() {
            @Override
            public void onSend(String commentStr) {
                // Sending goes through the adapter, with the video title passed alongside the
                // typed text.
                mCommenAdapter.sendMessage(title, commentStr);
            }

            @Override
            public void onChooseImage() {
            }
        });
    }

    @Override
    protected void initData() {
        // Only the detail is requested here; comments wait until showDetail knows whether they are
        // enabled.
        getDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every player is released when the activity leaves the foreground, so playback does not
        // continue behind other screens.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // If the comment box is open, the first back press only closes it and its keyboard; the
        // next one leaves the screen.
        if (cetComment.getVisibility() == View.VISIBLE) {
            cetComment.setVisibility(View.GONE);
            cetComment.hideSoftKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.iv_collection_state)
    public void onIvCollectionStateClicked() {
        if (SPKeys.checkLoginState(this)) {
            // Requests the opposite of the current state, so 1 sends 0 and 0 sends 1. Nothing is
            // sent unless the login check passes.
            collectionState(collectionState == 1 ? 0 : 1);
        }
    }

    /**
     * The field and icon change only inside onSuccess200, so a failed request leaves both as they
     * were.
     */
    private void collectionState(int state) {
        HttpEngine.getCommonService().collect("video"
                , rid, state).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                    @Override
                    protected void onSuccess200(BaseResult result) {
                        collectionState = state;
                        ivCollectionState.setImageResource(collectionState == 1 ?
                                R.mipmap.icon_home_article_collection_selected :
                                R.mipmap.icon_home_article_collection_normal);
                    }
                });
    }

    @OnClick(R.id.iv_thumbs_up_state)
    public void onIvThumbsUpStateClicked() {
        if (SPKeys.checkLoginState(this)) {
            thumbUpState(thumbUpState == 1 ? 0 : 1);
        }
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    /**
     * Sends the "video" type together with 5, the same article type used for comments, and updates
     * the field and icon only on success.
     */
    private void thumbUpState(int thumbupOperate) {
        HttpEngine.getCommonService().thumb("video",
                5, rid, thumbupOperate).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                    @Override
                    protected void onSuccess200(BaseResult result) {
                        thumbUpState = thumbupOperate;
                        ivThumbsUpState.setImageResource(thumbUpState == 1 ?
                                R.mipmap.icon_home_article_thumbs_up_selected :
                                R.mipmap.icon_home_article_thumbs_up_normal);
                    }
                });
    }

    @OnClick(R.id.iv_share)
    public void onIvShareClicked() {
        showShareDialog();
    }

    @OnClick(R.id.tv_comment_more)
    public void onTvCommentMoreClicked() {
        loadMore();
    }

    @OnClick(R.id.tv_comment)
    public void onTvCommentClicked() {
        if (SPKeys.checkLoginState(this)) {
            // Sets the adapter's message type to 0 before the box opens, so the next send uses
            // that type.
            mCommenAdapter.setAddMessageType(0);
            cetComment.setVisibility(View.VISIBLE);
            cetComment.showSoftKeyboard();
        }
    }

    /**
     * Tapping the root or the comment title closes an open comment box; when the box is already
     * hidden, the tap does nothing.
     */
    @OnClick({R.id.rl_comment_title, R.id.rl_root})
    public void onRlRootClicked() {
        if (cetComment.getVisibility() == View.VISIBLE) {
            cetComment.setVisibility(View.GONE);
            cetComment.hideSoftKeyboard();
        }
    }

    @Subscribe
    public void onSendMessageEndEvent(SendMessageEndEvent messageEndEvent) {
        // Events for other articles are ignored; TextUtils.equals also counts two nulls as a
        // match.
        if (TextUtils.equals(messageEndEvent.getArticleId(), rid)) {
            cetComment.setVisibility(View.GONE);
            cetComment.hideSoftKeyboard();
            // The list is hidden while there were no comments, so the first one is fetched anew.
            if (recyclerView.getVisibility() == View.GONE) {
                getFirstComment();
            }
        }
    }

    @Subscribe
    public void onAddMessageEvent(AddMessageEvent addMessageEvent) {
        // Opens the comment box only for events that carry this video's id.
        if (TextUtils.equals(addMessageEvent.getArticleId(), rid)) {
            cetComment.setVisibility(View.VISIBLE);
            cetComment.showSoftKeyboard();
        }
    }

    /**
     * Null data shows the full-screen empty page and a failure shows the error page; both can
     * reload through the listener registered in initTitle.
     */
    private void getDetail() {
        HttpEngine.getVideoService().getVideoDetail(rid
                , channelId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseDataResult<VideoDetailResult>>() {

                    @Override
                    protected void onSuccess200(BaseDataResult<VideoDetailResult> result) {
                        if (result.data == null) {
                            BaseLoadSir.loadEmptyDetail(loadService);
                            return;
                        } else {
                            BaseLoadSir.loadSuccess(loadService);
                            showDetail(result.data);
                        }
                    }

                    @Override
                    protected void onFailure(BaseDataResult<VideoDetailResult> result) {
                        super.onFailure(result);
                        BaseLoadSir.loadError(loadService);
                    }
                });
    }

    /**
     * Sets up the player and poster, then records the share fields and the server's collect and
     * like flags before the icons are drawn from them.
     */
    private void showDetail(VideoDetailResult result) {
        //标题
        tvTitle.setText(result.getTitle());
        videoPlayer.setUp(result.getVideoPath(), "", 0, JZMediaIjk.class);
        NewGlideUtils.loadImage(getContext(), result.getPreImgPath()
                , videoPlayer.posterImageView);
        // Playback starts as soon as the detail arrives, with the poster image shown while the
        // video loads.
        videoPlayer.startVideoAfterPreloading();

        title = result.getTitle();
        description = result.getDescription();
        shareUrl = result.shareUrl;
        posterUrl = result.posterUrl;
        shareImage = result.getPreImgPath();

        // Values other than 1 are drawn with the unselected icon.
        collectionState = result.getIsCollect();
        thumbUpState = result.getIsZan();

        //设置收藏与点赞按钮状态
        ivCollectionState.setImageResource(collectionState == 1 ?
                R.mipmap.icon_home_article_collection_selected :
                R.mipmap.icon_home_article_collection_normal);
        ivThumbsUpState.setImageResource(thumbUpState == 1 ?
                R.mipmap.icon_home_article_thumbs_up_selected :
                R.mipmap.icon_home_article_thumbs_up_normal);

        //评论功能是否开启
        tvComment.setEnabled(result.isComment == 1 ? true : false);
        //点赞按钮是否被禁用
        ivThumbsUpState.setEnabled(result.isPraise == 1 ? true : false);

        //评论是否需要审核
        mCommenAdapter.setIsCommentAudit(result.isCommentAudit);

        //如果评论功能都被禁用了就不用获取评论数据了
        if (result.isComment == 1) {
            // Comments are requested only when the detail allows them.
            getFirstComment();
        } else {
            // With comments disabled, the list and the "more" text are hidden and the body shows
            // its empty state. pageNo then stays 0.
            recyclerView.setVisibility(View.GONE);
            tvCommentMore.setVisibility(View.GONE);
            BaseLoadSir.loadEmptyMessage(nsvBodyLoadService);
        }
    }

    /**
     * Always restarts at page 1 with a page size of 10. This request has no failure handler of its
     * own, so errors go only to MyObserver's default handling.
     */
    private void getFirstComment() {
        pageNo = 1;
        CommentFirstBean commentFirstBean = new CommentFirstBean();
        commentFirstBean.setArticleId(rid);
        commentFirstBean.setArticleType(5);
        commentFirstBean.setPageSize(10);
        commentFirstBean.setPageNum(pageNo);
        HttpEngine.getHomeService().getFirstComment(commentFirstBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<CommentItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<CommentItemResult> result) {
                        // A null or empty first page hides the list and the "more" text, which is
                        // what onSendMessageEndEvent checks before refetching.
                        if (result.rows == null || result.rows.size() == 0) {
                            BaseLoadSir.loadEmptyMessage(nsvBodyLoadService);
                            recyclerView.setVisibility(View.GONE);
                            tvCommentMore.setVisibility(View.GONE);
                        } else {
                            BaseLoadSir.loadSuccess(nsvBodyLoadService);
                            recyclerView.setVisibility(View.VISIBLE);
                            setData(true, result.rows);
                        }
                    }
                });
    }

    /**
     * Uses the current pageNo without changing it. On failure, loadMoreFail runs and the counter
     * stays put, so a retry asks for the same page again.
     */
    private void loadMore() {
        CommentFirstBean commentFirstBean = new CommentFirstBean();
        commentFirstBean.setArticleId(rid);
        commentFirstBean.setArticleType(5);
        commentFirstBean.setPageSize(10);
        commentFirstBean.setPageNum(pageNo);
        HttpEngine.getHomeService().getFirstComment(commentFirstBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<CommentItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<CommentItemResult> result) {
                        setData(false, result.rows);
                    }

                    @Override
                    protected void onFailure(BaseListResult<CommentItemResult> result) {
                        super.onFailure(result);
                        mCommenAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Called for the first page with isRefresh true, which replaces the data, and for later pages
     * with false, which appends only non-empty rows.
     */
    private void setData(boolean isRefresh, List data) {
        // Advances even when the page is empty, so the next loadMore moves on to the following
        // page number.
        pageNo++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mCommenAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mCommenAdapter.addData(data);
            }
        }
        // A page with fewer rows than the page size of 10 ends paging. For example, 7 rows end it
        // and hide "more", while 10 rows keep it open and show "more".
        if (size < 10) {
            mCommenAdapter.loadMoreEnd(false);
            tvCommentMore.setVisibility(View.GONE);
        } else {
            mCommenAdapter.loadMoreComplete();
            tvCommentMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The poster option is passed as true only when the detail supplied a non-empty posterUrl.
     */
    private void showShareDialog() {
        ShareDialog.showShareDialog(
                this,
                new ShareDialog.ShareModel(shareImage, title,
                        description, shareUrl, posterUrl, mUMShareListener),
                1,
                !TextUtils.isEmpty(posterUrl),
                false);
    }

    /**
     * Each share outcome shows a toast; only a successful share also reports the share to the
     * server.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // The share count request's result is ignored, and its errors are only logged.
            showToast("分享成功！");
            HttpEngine.getCommonService().share("video",
                    5, rid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(shareResult -> {
                    }, Throwable::printStackTrace);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            throwable.printStackTrace();
            showToast("分享失败！");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showToast("分享取消！");
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI, which is how the share listener gets its callbacks
        // after returning from another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
