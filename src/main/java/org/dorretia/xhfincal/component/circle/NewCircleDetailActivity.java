/*
 * Shows one organization's detail page: a header with avatar, name, description and a subscribe
 * toggle, followed by a paged article list in a RecyclerView. open starts it with the organization
 * id as an extra. initTitle builds the list, adapter and header, then initView reads the id and
 * calls getDetail, which loads page 1 and fills the header and first articles through showDetail.
 * Reaching the list end calls loadMore, and both paths go through setData, which advances pageNo
 * and decides whether more pages exist. subFlag holds the subscription state that showDetail and
 * the toggle handler share.
 */
package org.dorretia.xhfincal.component.circle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.dorretia.basecore.log.CoreLog;
import org.dorretia.basecore.statusbar.StatusBarUtil;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.common.ShareDialog;
import org.dorretia.xhfincal.component.event.CircleSubcribeEvent;
import org.dorretia.xhfincal.component.home.adapter.ArticleAdapter;
import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.beans.circle.OrganizationDetailBean;
import org.dorretia.xhfincal.component.model.beans.circle.OrganizationDetailResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 机构详情
 */
public class NewCircleDetailActivity extends BusCoreActivity {

    private static final String TAG = "NewCircleDetailActivity";
    private static final String EXTRA_ID = "extra_id";
    ImageView ivCircle;
    RelativeLayout rlHeader;
    TextView tvName;
    TextView tvDesc;
    TextView btnAddCircle;
    @BindView(R.id.rv_article_list)
    RecyclerView rvArticleList;
    RelativeLayout rlArticleList;
    private LoadService loadService;
    private ArticleAdapter myAdapter;

    /**
     * Next page to request: getDetail resets it to 1 and every setData call adds one, so loadMore
     * always asks for the page after the last one shown.
     */
    private int pageNo = 0;

    /**
     * Share fields filled by showDetail and read by showShareDialog; they stay null until the
     * detail request succeeds.
     */
    private String shareUrl;
    private String posterUrl;
    private String shareImage;
    private String title;

    /**
     * 1 means subscribed; any other value is treated as not subscribed by the button styling and
     * by the toggle request.
     */
    private int subFlag;

    /**
     * The id passed here is read back in initView and sent with every detail, paging and subscribe
     * request.
     */
    public static void open(Context context, String id) {
        Intent intent = new Intent(context, NewCircleDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    private String circleId;

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {
        // The reload callback runs getDetail again, so retrying from the empty or error state
        // repeats the first-page request.
        loadService = LoadSir.getDefault().register(this, view -> getDetail());

        rvArticleList.setLayoutManager(new LinearLayoutManager(getContext()));

        myAdapter = new ArticleAdapter();
        myAdapter.bindToRecyclerView(rvArticleList);

        // Load more is tied to rvArticleList, so reaching the end of the list calls loadMore.
        myAdapter.setOnLoadMoreListener(this::loadMore, rvArticleList);

        rvArticleList.setAdapter(myAdapter);

        //解决item回收出现的问题
        rvArticleList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Only item views that contain a video player matter; all others return here.
                Jzvd jzvd1 = view.findViewById(R.id.video_player);
                if (jzvd1 == null) {
                    return;
                }
                // When a detached item holds the video that is currently playing, all playback is
                // released so it does not keep running off screen; it is left alone when
                // CURRENT_JZVD's screen value is 1.
                if (Jzvd.CURRENT_JZVD != null && jzvd1.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });


        // The list's parent is passed only to get matching layout params; false keeps the view
        // unattached because the adapter adds it as a header below.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_header_circle_detail, (ViewGroup) rvArticleList.getParent(), false);
        rlHeader = headView.findViewById(R.id.rl_header);
        ivCircle = headView.findViewById(R.id.iv_circle);
        tvName = headView.findViewById(R.id.tv_name);
        tvDesc = headView.findViewById(R.id.tv_desc);
        btnAddCircle = headView.findViewById(R.id.btn_add_circle);
        rlArticleList = headView.findViewById(R.id.rl_article_list);

        // The back and subscribe listeners are wired by hand because these views live in the
        // header, not in the bound activity layout.
        headView.findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        headView.findViewById(R.id.btn_add_circle).setOnClickListener(v -> onBtnAddCircleClicked());

        myAdapter.addHeaderView(headView);

        // The cast requires rl_header to sit inside a RelativeLayout; a top margin equal to the
        // status bar height moves the header content below the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlHeader.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this);
        rlHeader.setLayoutParams(layoutParams);
    }

    @Override
    protected void initView() {
        // circleId must be set before getDetail, since that request and later loadMore and
        // subscribe calls all send it.
        circleId = getIntent().getStringExtra(EXTRA_ID);
        getDetail();
    }

    private void onBtnAddCircleClicked() {
        // Stops here, without any request, when checkLoginState reports false.
        if (!SPKeys.checkLoginState(getContext())) {
            return;
        }

        // The third argument is the opposite of the current state: 0 when subFlag is 1 and 1
        // otherwise, so the same button both subscribes and unsubscribes.
        HttpEngine.getCommonService()
                .subscribe("organize", circleId, subFlag == 1 ? 0 : 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                    @Override
                    protected void onSuccess200(BaseResult result) {
                        // subFlag flips only after the server confirms; the button is then
                        // restyled to match and a CircleSubcribeEvent is posted on EventBus.
                        if (subFlag == 1) {
                            CoreLog.d(TAG, "取消订阅成功！");
                            showToast("取消订阅成功");
                            subFlag = 0;
                        } else {
                            CoreLog.d(TAG, "订阅成功！");
                            showToast("订阅成功");
                            subFlag = 1;
                        }

                        btnAddCircle.setText(subFlag == 1 ? "已订阅" : "订阅");
                        btnAddCircle.setBackground(subFlag == 1 ? getResources().getDrawable(R.drawable.shape_common_button3) : getResources().getDrawable(R.drawable.shape_common_button1));
                        btnAddCircle.setTextColor(subFlag == 1 ? getResources().getColor(R.color.text_blue) : getResources().getColor(R.color.text_white));
                        EventBus.getDefault().post(new CircleSubcribeEvent());
                    }

                    @Override
                    protected void onFailure(BaseResult result) {
                        super.onFailure(result);
                        // subFlag is unchanged on failure, so a value of 1 means an unsubscribe
                        // attempt failed and any other value a subscribe attempt.
                        showToast((subFlag == 1 ? "取消订阅失败" : "订阅失败"));
                    }
                });
    }

    private void getDetail() {
        // Resetting to page 1 makes a retry from the error state start the list over instead of
        // continuing from an old page.
        pageNo = 1;
        OrganizationDetailBean bean = new OrganizationDetailBean();
        bean.setId(circleId);
        bean.setPageNum(pageNo);
        HttpEngine.getCircleService().getOrganizeDetail(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseDataResult<OrganizationDetailResult>>() {
                    @Override
                    protected void onSuccess200(BaseDataResult<OrganizationDetailResult> result) {
                        // A success with no data object shows the empty state and leaves the
                        // header unfilled.
                        if (result.data == null) {
                            BaseLoadSir.loadEmptyDetail(loadService);
                        } else {
                            BaseLoadSir.loadSuccess(loadService);
                            showDetail(result.data);
                        }
                    }

                    @Override
                    protected void onFailure(BaseDataResult<OrganizationDetailResult> result) {
                        super.onFailure(result);
                        // Shows the error state, whose reload runs getDetail again.
                        BaseLoadSir.loadError(loadService);
                    }
                });
    }

    private void showDetail(OrganizationDetailResult result) {
        subFlag = result.getSubFlag();

        title = result.getName();
        shareUrl = result.getShareUrl();
        shareImage = result.getHeadImg();
        posterUrl = result.getPosterUrl();

        tvName.setText(result.getName());
        tvDesc.setText(result.getMemo());

        //加载头像
        NewGlideUtils.loadImageWithRatio(
                getContext(),
                result.getHeadImg(),
                ivCircle,
                1f
        );

        // Same styling as after a toggle: subscribed uses shape_common_button3 with blue text,
        // otherwise shape_common_button1 with white text.
        btnAddCircle.setText(subFlag == 1 ? "已订阅" : "订阅");
        btnAddCircle.setBackground(subFlag == 1 ? getResources().getDrawable(R.drawable.shape_common_button3) : getResources().getDrawable(R.drawable.shape_common_button1));
        btnAddCircle.setTextColor(subFlag == 1 ? getResources().getColor(R.color.text_blue) : getResources().getColor(R.color.text_white));

        // With no articles the list section is hidden and setData is not called, so pageNo stays
        // at 1.
        if (result.getArticleList() == null || result.getArticleList().size() == 0) {
            rlArticleList.setVisibility(View.GONE);
        } else {
            // setData(true) replaces the adapter content and advances pageNo from 1 to 2.
            setData(true, result.getArticleList());
            rlArticleList.setVisibility(View.VISIBLE);
        }
    }

    private void loadMore() {
        OrganizationDetailBean bean = new OrganizationDetailBean();
        bean.setId(circleId);
        // pageNo is as the last setData call left it; for example, after a first page of 10
        // articles it is 2.
        bean.setPageNum(pageNo);
        HttpEngine.getCircleService().getOrganizeDetail(bean)
                .delay(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseDataResult<OrganizationDetailResult>>() {
                    @Override
                    protected void onSuccess200(BaseDataResult<OrganizationDetailResult> result) {
                        // A missing data object is passed as null, which setData counts as zero
                        // items and treats as the last page.
                        setData(false, result.data == null ? null : result.data.getArticleList());
                        myAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    protected void onFailure(BaseDataResult<OrganizationDetailResult> result) {
                        super.onFailure(result);
                        // pageNo is not advanced on failure, so the next attempt requests the same
                        // page.
                        myAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Advances pageNo on every call, even with no items. Refresh replaces the list with data;
     * otherwise only a non-empty page is appended.
     */
    private void setData(boolean isRefresh, List data) {
        pageNo++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            myAdapter.setNewData(data);
        } else {
            if (size > 0) {
                myAdapter.addData(data);
            }
        }
        // Fewer than 10 items marks the last page and stops further loads; a full page lets the
        // next scroll call loadMore. Example: page 2 returns 4 items, pageNo becomes 3, the 4 are
        // appended and paging ends.
        if (size < 10) {
            myAdapter.loadMoreEnd(false);
        } else {
            myAdapter.loadMoreComplete();
        }

    }



    /**
     * Builds the share model from the fields showDetail saved; the fourth argument is true only
     * when posterUrl is non-empty.
     */
    private void showShareDialog() {
        ShareDialog.showShareDialog(
                this,
                new ShareDialog.ShareModel(shareImage, title, null, shareUrl, posterUrl, mUMShareListener),
                1,
                !TextUtils.isEmpty(posterUrl),
                false
        );
    }

    /**
     * Passed into the share model; each outcome is reported to the user by toast.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast("分享成功！");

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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so a share started from this screen can finish and
        // reach mUMShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean setStatusBar() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_new_circle_detail;
    }
}
