/*
 * Shows one article, looked up by the id, type and channel passed in the intent. A linked article
 * loads its URL in a bridge web view. A normal article fills a native header and renders its HTML
 * body in a video-capable web view. Recommendations and paged comments load below the body.
 * Subscribe, collect and thumbs-up buttons send the flipped state and change local state only when
 * the server replies successfully. Event-bus events open or close the comment editor and return
 * user info to the bridge page after login, while loadService covers the root view with loading,
 * empty or error pages and retries getDetail on reload.
 */
package org.dorretia.xhfincal.component.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.google.gson.Gson;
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
import org.dorretia.basecore.utils.DateUtils;
import org.dorretia.lib.util.webview.VideoEnabledWebChromeClient;
import org.dorretia.lib.util.webview.VideoEnabledWebView;
import org.dorretia.lib.view.customter.CircleImageView;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.common.util.JavascriptInterface;
import org.dorretia.xhfincal.common.util.MyWebViewClient;
import org.dorretia.xhfincal.component.activity.HDShareInfo;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.common.ShareDialog;
import org.dorretia.xhfincal.component.event.AddMessageEvent;
import org.dorretia.xhfincal.component.event.LoginSuccessEvent;
import org.dorretia.xhfincal.component.event.LogoutSuccessEvent;
import org.dorretia.xhfincal.component.event.SendMessageEndEvent;
import org.dorretia.xhfincal.component.home.adapter.ArticleAdapter;
import org.dorretia.xhfincal.component.home.adapter.CommentAdapter;
import org.dorretia.xhfincal.component.login.LoginActivity;
import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.beans.comment.CommentFirstBean;
import org.dorretia.xhfincal.component.model.beans.comment.CommentItemResult;
import org.dorretia.xhfincal.component.model.beans.home.ArticleDetailResult;
import org.dorretia.xhfincal.component.model.beans.home.PageDetailResult;
import org.dorretia.xhfincal.component.model.beans.login.UserInfoResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.bridge.BridgeWebView;
import org.dorretia.xhfincal.utils.bridge.MainJavascrotInterface;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;
import org.dorretia.xhfincal.widget.CommentEditText;
import org.dorretia.xhfincal.widget.navigationbar.DefaultNavigationBar;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ArticleDetailActivity extends BusCoreActivity implements IEventBus {

    private static final String TAG = "ArticleDetailActivity";
    /**
     * Intent extra keys written by open and openIntent and read back in initView; all three keys
     * must stay in step between writer and reader.
     */
    private static final String EXTRA_ARTICLE_ID = "extra_article_id";
    private static final String EXTRA_ARTICLE_TYPE = "extra_article_type";
    private static final String EXTRA_CHANNEL_ID = "extra_channel_id";

    /**
     * Starts the screen directly from any context; openIntent below builds the same intent for
     * callers that start it themselves.
     */
    public static void open(Context context, String info_id, int type, String channelId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra(EXTRA_ARTICLE_ID, info_id);
        intent.putExtra(EXTRA_ARTICLE_TYPE, type);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        context.startActivity(intent);
    }

    public static Intent openIntent(Context context, String info_id, int type, String channelId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra(EXTRA_ARTICLE_ID, info_id);
        intent.putExtra(EXTRA_ARTICLE_TYPE, type);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        return intent;
    }

    /**
     * Root view that loadService wraps, so its status pages replace this whole layout while the
     * detail loads or fails.
     */
    @BindView(R.id.rl_root)
    RelativeLayout llRoot;
    @BindView(R.id.web_content)
    VideoEnabledWebView webContent;
    @BindView(R.id.rl_article_list)
    RelativeLayout rlArticleList;
    @BindView(R.id.rl_comment_list)
    RelativeLayout rlCommentList;

    /**
     * Share fields filled by showDetail in both branches and read by showShareDialog(); until the
     * detail arrives they are still null.
     */
    private String title;
    private String description;
    private String shareUrl;
    private String shareImage;
    private String posterUrl;

    /**
     * Status wrapper registered in initView; getDetail switches it to empty, error or success, and
     * MyWebViewClient also receives it.
     */
    private LoadService loadService;

    @BindView(R.id.rv_article_list)
    RecyclerView rvArticleList;
    private ArticleAdapter myAdapter; // 文章列表

    @BindView(R.id.rv_comment_list)
    RecyclerView rvCommentList;
    @BindView(R.id.cet_comment)
    CommentEditText cetComment;
    private CommentAdapter mCommenAdapter; // 评论列表

    @BindView(R.id.tv_comment_more)
    TextView tvCommentMore;


    /**
     * Native article layout, shown for normal articles and hidden for linked ones; initWebView
     * also hands it to the video chrome client as the non-video view.
     */
    @BindView(R.id.btn_reset)
    RelativeLayout rl_content;
    /**
     * Bridge web view used only for linked articles, where it loads the external URL and carries
     * the "android" JS interface.
     */
    @BindView(R.id.wv_link_url)
    BridgeWebView webView;
    @BindView(R.id.civ_header)
    CircleImageView civHeader; // 头像
    @BindView(R.id.tv_title)
    TextView tvTitle; // 标题
    @BindView(R.id.tv_author)
    TextView tvAuthor; // 作者
    @BindView(R.id.tv_subscribe)
    TextView tvSubscribe; // 订阅
    @BindView(R.id.tv_time)
    TextView tvTime; // 时间
    @BindView(R.id.iv_collection_state)
    ImageView ivCollectionState; // 收藏
    @BindView(R.id.iv_thumbs_up_state)
    ImageView ivThumbsUpState; // 点赞
    @BindView(R.id.tv_autograph_title)
    TextView tvAutographTitle;
    @BindView(R.id.tv_autograph)
    TextView tvAutograph; // 签名
    @BindView(R.id.tv_comment)
    TextView tvComment;

    /**
     * Source id used only as the target of the subscribe request; it is set from the detail in the
     * normal-article branch.
     */
    private String sourceId; // 公众号ID（订阅）
    private int articleType; // 文章类型（1:原创;其他:转发）（点赞）
    private String articleId; // 文章ID（收藏、点赞、评论）
    private String channelId; // 栏目id


    /**
     * Local copies of the server flags, set from the detail response; each toggle sends the
     * opposite value and overwrites these only on success.
     */
    private int collectionState = 0; // 收藏状态，0-否 1-是
    private int thumbUpState = 0; // 点赞状态，0-否 1-是
    private int subscribeState = 0; // 订阅状态，0-否 1-是

    /**
     * Next comment page to request: getFirstComment resets it to 1, and each setData call adds
     * one, so loadMore asks for page 2, then 3, and so on.
     */
    private int pageNo = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_home_article_detail;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        // A missing type extra falls back to 0, which showDetail treats like any non-1 type (the
        // forward-style notice).
        articleId = getIntent().getStringExtra(EXTRA_ARTICLE_ID);
        channelId = getIntent().getStringExtra(EXTRA_CHANNEL_ID);
        articleType = getIntent().getIntExtra(EXTRA_ARTICLE_TYPE, 0);

        // Registration comes before initWebView so that MyWebViewClient receives the registered
        // service rather than a null field.
        loadService = LoadSir.getDefault().register(llRoot, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getDetail();
            }
        });

        initWebView(webContent);
        // The body web view still gets touches through the listener set in initWebView; only its
        // click handling is turned off.
        webContent.setClickable(false);

        rvArticleList.setLayoutManager(new LinearLayoutManager(getContext()));
        myAdapter = new ArticleAdapter();
        myAdapter.bindToRecyclerView(rvArticleList);
        rvArticleList.setAdapter(myAdapter);
        // Stops inline video in a recommended item once that item scrolls out of view, so playback
        // does not continue for an off-screen row.
        rvArticleList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.video_player);
                // The item's player must be the one currently playing, matched by URL; a
                // fullscreen player is left running because leaving its row is expected while
                // fullscreen.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });


        // The comment list sits inside the page's scroll container, so it measures its full height
        // and lets the parent handle scrolling.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);

        rvCommentList.setLayoutManager(manager);
        rvCommentList.setNestedScrollingEnabled(false);
        // The adapter is given the article id and type because it sends new comments itself.
        mCommenAdapter = new CommentAdapter(articleId, articleType);
        mCommenAdapter.bindToRecyclerView(rvCommentList);
        rvCommentList.setAdapter(mCommenAdapter);
        // A comment written here shows the list that an article without comments starts hidden.
        mCommenAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                rlCommentList.setVisibility(View.VISIBLE);
            }
        });

        // Sending passes the article title with the text; the adapter posts the comment and the
        // list observer above reveals the comment section.
        cetComment.setListener(new CommentEditText.CommentListener() {
            @Override
            public void onSend(String content) {
                mCommenAdapter.sendMessage(title, content);
            }

            @Override
            public void onChooseImage() {

            }
        });
    }

    /**
     * Detail and recommendations are requested at once and fill independent parts of the page in
     * whatever order they return.
     */
    @Override
    protected void initData() {
        getDetail();
        getRecommendList();
    }

    /**
     * Back first closes an open comment editor and its keyboard; only a second press leaves the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (cetComment.getVisibility() == View.VISIBLE) {
            cetComment.setVisibility(View.GONE);
            cetComment.hideSoftKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        // Both web views resume after the activity, and pause before it below, so media and timers
        // in the pages follow the activity lifecycle.
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        if (webContent != null) {
            webContent.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        if (webContent != null) {
            webContent.onPause();
        }
        super.onPause();
    }

    @Override
    protected void destroyData() {
        // Destroys both web views after the base teardown; a view never shown is still destroyed
        // because both are bound from the layout.
        super.destroyData();
        if (webContent != null) {
            webContent.destroy();
        }
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * Requires login first; the requested state is the opposite of the current one, for example 0
     * becomes 1.
     */
    @OnClick(R.id.tv_subscribe)
    public void onTvSubscribeClicked() {
        if (SPKeys.checkLoginState(this)) {
            subscribeState(subscribeState == 1 ? 0 : 1);
        }
    }

    /**
     * The request targets the source with type "organize"; the label changes only in onSuccess200,
     * so a failed call leaves the old state and text.
     */
    private void subscribeState(final int state) {
        HttpEngine.getCommonService().subscribe("organize", sourceId, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                    @Override
                    protected void onSuccess200(BaseResult result) {
                        subscribeState = state;
                        tvSubscribe.setText(subscribeState == 1 ? "已订阅" : "订阅");
                    }
                });
    }

    @OnClick(R.id.iv_collection_state)
    public void onIvCollectionStateClicked() {
        if (SPKeys.checkLoginState(this)) {
            collectionState(collectionState == 1 ? 0 : 1);
        }
    }

    /**
     * Sends the collect request for this article; the icon and collectionState change only after a
     * successful reply.
     */
    private void collectionState(final int state) {
        HttpEngine.getCommonService().collect("article", articleId, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                    @Override
                    protected void onSuccess200(BaseResult result) {
                        collectionState = state;
                        ivCollectionState.setImageResource(collectionState == 1 ? R.mipmap.icon_home_article_collection_selected : R.mipmap.icon_home_article_collection_normal);
                    }
                });
    }

    @OnClick(R.id.iv_thumbs_up_state)
    public void onIvThumbsUpStateClicked() {
        if (SPKeys.checkLoginState(this)) {
            thumbUpState(thumbUpState == 1 ? 0 : 1);
        }
    }

    /**
     * The thumbs-up request also carries articleType; a failed call keeps the previous icon and
     * state.
     */
    private void thumbUpState(final int state) {
        HttpEngine.getCommonService().thumb("article", articleType, articleId, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                    @Override
                    protected void onSuccess200(BaseResult result) {
                        thumbUpState = state;
                        ivThumbsUpState.setImageResource(thumbUpState == 1 ? R.mipmap.icon_home_article_thumbs_up_selected : R.mipmap.icon_home_article_thumbs_up_normal);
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

    /**
     * Mode 0 is set on the adapter before the editor opens, so the next send goes out with that
     * mode.
     */
    @OnClick(R.id.tv_comment)
    public void onTvCommentClicked() {
        if (SPKeys.checkLoginState(this)) {
            mCommenAdapter.setAddMessageType(0);
            cetComment.setVisibility(View.VISIBLE);
            cetComment.showSoftKeyboard();
        }
    }

    /**
     * Only events for this article close the editor, so another open detail screen on the bus is
     * not affected.
     */
    @Subscribe
    public void onSendMessageEndEvent(SendMessageEndEvent event) {
        if (TextUtils.equals(event.getArticleId(), articleId)) {
            cetComment.setVisibility(View.GONE);
            cetComment.hideSoftKeyboard();
        }
    }

    /**
     * Shows the editor and keyboard when an event for this same article asks for a new message.
     */
    @Subscribe
    public void onAddMessageEvent(AddMessageEvent event) {
        if (TextUtils.equals(event.getArticleId(), articleId)) {
            cetComment.setVisibility(View.VISIBLE);
            cetComment.showSoftKeyboard();
        }
    }

    /**
     * Shares the values stored by showDetail; the poster option is offered only when posterUrl is
     * non-empty.
     */
    private void showShareDialog() {
        ShareDialog.showShareDialog(this, new ShareDialog.ShareModel(shareImage, title, description, shareUrl, posterUrl, mUMShareListener),
                1,
                !TextUtils.isEmpty(posterUrl),
                false);
    }

    /**
     * A reply with no data or no info shows the empty page, a failed reply shows the error page,
     * and anything else goes to showDetail.
     */
    private void getDetail() {
        HttpEngine.getHomeService().getArticleDetail(articleType, articleId, channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseDataResult<ArticleDetailResult>>() {
                    @Override
                    protected void onSuccess200(final BaseDataResult<ArticleDetailResult> result) {
                        if (result.data == null || result.data.getInfo() == null) {
                            BaseLoadSir.loadEmptyDetail(loadService);
                            return;
                        }

                        showDetail(result.data);
                    }

                    @Override
                    protected void onFailure(BaseDataResult<ArticleDetailResult> result) {
                        super.onFailure(result);
                        BaseLoadSir.loadError(loadService);
                    }
                });
    }

    /**
     * A null or empty list hides the recommendation block; otherwise the adapter gets the whole
     * list and the block is shown.
     */
    private void getRecommendList() {
        HttpEngine.getHomeService().getArticleRecommend(articleType, articleId, channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseDataResult<List<PageDetailResult>>>() {
                    @Override
                    protected void onSuccess200(final BaseDataResult<List<PageDetailResult>> result) {
                        if (result == null || result.data == null || result.data.size() <= 0) {
                            rlArticleList.setVisibility(View.GONE);
                            return;
                        }

                        myAdapter.setNewData(result.data);
                        rlArticleList.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * A non-empty linkUrl chooses the link branch; every other article builds the native header
     * and HTML body.
     */
    private void showDetail(ArticleDetailResult result) {
        PageDetailResult info = result.getInfo();
        if (!TextUtils.isEmpty(info.linkUrl)) { //链接文章
            title = info.title;
            description = info.description;
            shareUrl = info.shareUrl;
            shareImage = info.listPicOne;
            posterUrl = info.posterUrl;
            // The link branch clears the status page at once, before the external page has loaded.
            BaseLoadSir.loadSuccess(loadService);
            webView.setVisibility(View.VISIBLE);
            rl_content.setVisibility(View.GONE);
            initWebViewLink(info.linkUrl);
            // Only linked articles get a share icon in the navigation bar; normal articles share
            // through the share button in the layout.
            new DefaultNavigationBar.Builder(this)
                    .setTitle("")
                    .setRightIcon(R.mipmap.icon_common_share)
                    .setRightClickListener(view -> showShareDialog())
                    .builder();
        } else { // 正常详情
            new DefaultNavigationBar.Builder(this)
                    .setTitle("")
                    .builder();
            webView.setVisibility(View.GONE);
            rl_content.setVisibility(View.VISIBLE);

            // sourceId and the share fields are copied here so the subscribe and share actions
            // work on this article.
            sourceId = result.getInfo().sourceId;
            tvTitle.setText(info.title);
            title = info.title;
            description = info.description;
            shareUrl = info.shareUrl;
            shareImage = info.listPicOne;
            posterUrl = info.posterUrl;

            // The logo is requested first and the view is then hidden when the logo URL is null or
            // empty.
            NewGlideUtils.loadImageWithPlaceholder(getContext(), info.sourceLogo, R.mipmap.icon_mine_user_holder, civHeader);
            if (info.sourceLogo == null || "".equals(info.sourceLogo)) {
                civHeader.setVisibility(View.GONE);
            }
            tvAuthor.setText(info.source);
            // publishDate must parse as a long; with a reporter named X the text reads as the
            // relative time followed by " · X".
            tvTime.setText(DateUtils.getLastSeenTime(Long.valueOf(info.publishDate)) + (TextUtils.isEmpty(info.reporter) ? "" : (" · " + info.reporter)));
            collectionState = result.getInfo().isCollect;
            thumbUpState = result.getInfo().isZan;
            subscribeState = result.getInfo().isSubscribe;
            ivCollectionState.setImageResource(collectionState == 1 ? R.mipmap.icon_home_article_collection_selected : R.mipmap.icon_home_article_collection_normal);
            ivThumbsUpState.setImageResource(thumbUpState == 1 ? R.mipmap.icon_home_article_thumbs_up_selected : R.mipmap.icon_home_article_thumbs_up_normal);
            // The subscribe button is always hidden here, so its click handler cannot be reached
            // from this view.
            tvSubscribe.setVisibility(View.GONE);
            // Server flags gate the UI: the comment entry works only when isComment is 1 and
            // thumbs-up only when isPraise is 1.
            tvComment.setEnabled(result.getInfo().isComment == 1);
            ivThumbsUpState.setEnabled(result.getInfo().isPraise == 1);
            mCommenAdapter.setIsCommentAudit(result.getInfo().isCommentAudit);
            tvAutographTitle.setText(articleType == 1 ? "版权声明" : "声明");

            String autograph = articleType == 1 ? BaseApp.ORIGINAL : BaseApp.FORWARD;
            if (!TextUtils.isEmpty(autograph)) {
                tvAutograph.setText(autograph);
            }

            // Each credit paragraph is added only when its field is non-empty, so missing credits
            // leave no empty paragraph.
            String temp = "";
            String reporter = TextUtils.isEmpty(info.reporter) ? temp : "<p>记者:" + info.reporter + "</p>";
            String author = TextUtils.isEmpty(info.author) ? temp : "<p>编辑:" + info.author + "</p>";
            String proofread = TextUtils.isEmpty(info.proofread) ? temp : "<p>审校:" + info.proofread + "</p>";
            // Page head with a fixed viewport, images and videos capped at full width, zeroed
            // margins and a local asset stylesheet.
            String bic = "<!DOCTYPE html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                    "maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\"><style>.sm_copyright{font-size:16px;}</style><style>img{max-width: 100%; " +
                    "width:auto; height:auto;}</style><style>video{max-width: 100%; width:auto; height:auto;}</style><style>*{margin: 0;padding: 0;}p {" +
                    "    padding-bottom: 20px;    padding-top: 0px;    line-height: 1.5em;  }</style><link rel=\"stylesheet\" type=\"text/css\" " +
                    "href = \"file:///android_asset/app-font-style.css\"></head><body>";
            // The article content goes between the head and the credit paragraphs, then the
            // document is closed.
            String html = bic + info.content + reporter + author + proofread + "</body></html>";
            Log.d(TAG, "html-->" + html);
            // Loading with a base URL lets relative links and images in the article content
            // resolve.
            webContent.loadDataWithBaseURL("https://cms.newsapp.example/base/",
                    html, "text/html;charset=UTF-8",
                    null, null);

            // Comments are fetched only when commenting is allowed; otherwise the comment section
            // stays hidden.
            if (result.getInfo().isComment == 1) {
                getFirstComment();
            } else {
                rlCommentList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets paging to the first page of 10; an empty first page hides the comment section,
     * otherwise setData replaces the list.
     */
    private void getFirstComment() {
        pageNo = 1;
        CommentFirstBean bean = new CommentFirstBean();
        bean.setArticleId(articleId);
        bean.setArticleType(articleType);
        bean.setPageSize(10);
        bean.setPageNum(pageNo);

        HttpEngine.getHomeService().getFirstComment(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<CommentItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<CommentItemResult> result) {
                        if (result.rows == null || result.rows.size() == 0) {
                            rlCommentList.setVisibility(View.GONE);
                            return;
                        }

                        rlCommentList.setVisibility(View.VISIBLE);
                        setData(true, result.rows);
                    }
                });
    }

    /**
     * Requests the page held in pageNo without resetting it; the rows are appended through
     * setData.
     */
    private void loadMore() {
        CommentFirstBean bean = new CommentFirstBean();
        bean.setArticleId(articleId);
        bean.setArticleType(articleType);
        bean.setPageSize(10);
        bean.setPageNum(pageNo);

        HttpEngine.getHomeService().getFirstComment(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<CommentItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<CommentItemResult> result) {
                        setData(false, result.rows);
                    }
                });
    }

    /**
     * The page counter advances even when a page comes back empty; isRefresh replaces the list,
     * otherwise only a non-empty page is appended.
     */
    private void setData(boolean isRefresh, List rows) {
        pageNo++;
        final int size = rows == null ? 0 : rows.size();
        if (isRefresh) {
            mCommenAdapter.setNewData(rows);
        } else {
            if (size > 0) {
                mCommenAdapter.addData(rows);
            }
        }

        // A short page ends paging: 10 rows keep the "more" button visible, while 7 rows or none
        // hide it and end the adapter's load-more.
        if (size < 10) {
            mCommenAdapter.loadMoreEnd(false);
            tvCommentMore.setVisibility(View.GONE);
        } else {
            tvCommentMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the body web view: JavaScript on, fixed 100% text zoom, single-column layout, and
     * autoplay without a user gesture where the API allows it.
     */
    private void initWebView(WebView wb_content) {
        WebSettings webSettings = wb_content.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        //缩放操作
        webSettings.setTextZoom(100);
        //其他细节操作
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //支持内容重新布局
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        webSettings.setNeedInitialFocus(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(0);
        }

        ViewGroup mContentView = findViewById(R.id.videoLayout);
        VideoEnabledWebChromeClient myWebChromeClient;
        // The chrome client gets the native layout, the video container and the body web view, so
        // a fullscreen video can be shown in place of the page.
        myWebChromeClient = new VideoEnabledWebChromeClient(rl_content, mContentView, null, webContent);

        MyWebViewClient jjwWebViewClient = new MyWebViewClient(this, loadService);
        wb_content.setWebChromeClient(myWebChromeClient);
        wb_content.setWebViewClient(jjwWebViewClient);

        //图片与链接的JS接口
        final JavascriptInterface jsInterface = new JavascriptInterface(this);
        // One interface object is exposed under two names, so page scripts can report image taps
        // and link taps to the same handler.
        wb_content.addJavascriptInterface(jsInterface, "imagelistner");
        wb_content.addJavascriptInterface(jsInterface, "hreflistner");

        // Touching the body closes an open comment editor; returning false lets the web view still
        // handle the touch.
        webContent.setOnTouchListener((v, event) -> {
            if (cetComment.getVisibility() == View.VISIBLE) {
                cetComment.setVisibility(View.GONE);
                cetComment.hideSoftKeyboard();
            }
            return false;
        });
    }

    /**
     * Applies the bridge settings, then clears cache and history so the linked page loads fresh
     * with no back stack.
     */
    private void initWebViewLink(String link_url) {
        initWebSetting();
        webView.clearCache(true);
        webView.clearHistory();
        webView.loadUrl(link_url);
    }

    /**
     * Callback id from the page's latest login request; onLoginSuccessEvent answers it after
     * login.
     */
    private String curCallBackId = "";

    /**
     * Sets up the link web view with JavaScript, no cache, multiple windows, file access and DOM
     * storage, which ends up enabled.
     */
    private void initWebSetting() {
        WebSettings webSettings = webView.getSettings();
        webView.requestFocusFromTouch();
        //允许JS执行; 是否允许与Java交互
        webSettings.setJavaScriptEnabled(true);
        //支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //设置支持屏幕适应
        webSettings.setUseWideViewPort(true);
        //加载页面自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        //关闭屏幕缩放
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        //其他细节操作
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //支持内容重新布局
        webSettings.supportMultipleWindows();  //多窗口
        //支持通过JS打开新窗口
        webSettings.setSupportMultipleWindows(true);
        //设置缓存
        webSettings.setDomStorageEnabled(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);
        webSettings.setAppCachePath(this.getCacheDir().getAbsolutePath());
        //设置是否允许WebView使用File协议。
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        // Images load automatically from API 19 upward; older versions turn automatic image
        // loading off.
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setNeedInitialFocus(true);

        webSettings.setDefaultTextEncodingName("UTF-8");

        webView.getSettings().setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);


        // Exposes the bridge to the page as "android"; each handler answers through the page
        // callback id rather than its return value.
        webView.addJavascriptInterface(
                new MainJavascrotInterface(webView.getCallbacks(), webView, new MainJavascrotInterface.JSInterface() {
                    @Override
                    public String getUserInfo(String info, String callbackId) {
                        MainJavascrotInterface.returnUserInfo(webView, callbackId);
                        return null;
                    }

                    // Clears the saved user, tells other screens about the logout, opens login and
                    // keeps the callback id for the reply after login.
                    @Override
                    public String doUserLogin(String info, String callbackId) {
                        SPKeys.removeUserInfo();
                        EventBus.getDefault().post(new LogoutSuccessEvent());
                        Intent intent = new Intent(ArticleDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                        curCallBackId = callbackId;
                        return null;
                    }

                    // Re-login works the same way as login: the user is cleared first and the page
                    // is answered only after a new login.
                    @Override
                    public String doReLogin(String info, String callbackId) {
                        SPKeys.removeUserInfo();
                        EventBus.getDefault().post(new LogoutSuccessEvent());
                        Intent intent = new Intent(ArticleDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                        curCallBackId = callbackId;
                        return null;
                    }

                    // Parses the share JSON from the page; its image serves as both share image
                    // and poster, so a non-empty image also offers the poster option.
                    @Override
                    public String doSharePanel(String json, String callbackId) {
                        HDShareInfo hdShareInfo = new Gson().fromJson(json, HDShareInfo.class);
                        showShareDialog(hdShareInfo.image, hdShareInfo.title, hdShareInfo.content, hdShareInfo.url, hdShareInfo.image);
                        return null;
                    }
                }),
                "android");
    }

    private void initWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                BaseLoadSir.loadSuccess(loadService);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                BaseLoadSir.loadError(loadService);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

        });
    }

    /**
     * 分享的回调
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // After a successful share the server is told; its reply is ignored and errors are
            // only printed.
            showToast("分享成功！");
            // 分享成功 通知服务器
            HttpEngine.getCommonService().share("article", articleType, articleId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(r -> {
                    }, Throwable::printStackTrace);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failure and cancel only show a toast; the server is told nothing.
            t.printStackTrace();
            showToast("分享失败！");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast("分享取消！");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK, which needs them to finish platform share
        // flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // After login, fetches the user profile, saves it and returns it to the page under the
        // stored callback id.
        HttpEngine.getLoginService().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseDataResult<UserInfoResult>>() {
                    @Override
                    protected void onSuccess200(BaseDataResult<UserInfoResult> result) {
                        UserInfoResult info = result.data;
                        SPKeys.saveUserInfo(info.getId(), info.getName(), info.getHeadImg(), info.getMeno(), info.getMobile(), info.getWxInfo(), info.getQqInfo());
                        MainJavascrotInterface.returnUserInfo(webView, curCallBackId);
                    }
                });
    }

    /**
     * Shares values supplied by the page, and the poster option depends on the posterUrl passed in
     * rather than the article field.
     */
    private void showShareDialog(String imageUrl, String title, String content, String url, String posterUrl){
        ShareDialog.showShareDialog(this, new ShareDialog.ShareModel(imageUrl,title,content,url,posterUrl,mUMShareListener),
                1,
                !TextUtils.isEmpty(posterUrl),
                false);
    }
}
