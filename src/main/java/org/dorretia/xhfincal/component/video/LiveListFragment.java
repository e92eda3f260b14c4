/*
 * Shows a pull-to-refresh, paged list of live streams, with each row tagged by its state and
 * offering collect and share actions. refresh reloads page 1 and switches the loading container
 * between empty, error and content views. loadMore is driven by the adapter's scroll-to-end
 * callback; it fetches the next page and appends it. Both pass their results to setData, which
 * advances pageNo and decides from the row count whether more pages may follow. Tapping a row
 * opens LiveDetailActivity with that row's id and channel id.
 */
package org.dorretia.xhfincal.component.video;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.dorretia.basecore.log.CoreLog;
import org.dorretia.basecore.utils.TextCoreUtils;
import org.dorretia.lib.util.system.ToastUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreFragment;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.common.ShareDialog;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.beans.PageBean;
import org.dorretia.xhfincal.component.model.beans.circle.OrganizationDetailResult;
import org.dorretia.xhfincal.component.model.beans.video.LiveDetailResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;
import org.dorretia.xhfincal.widget.RefreshHeaderView;

/**
 * 直播
 */

public class LiveListFragment extends BusCoreFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    EasyRefreshLayout swipeRefreshLayout;
    List<OrganizationDetailResult> organizationBeans = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * Page number that the next loadMore requests. refresh sets it to 1 and each setData adds one,
     * so it is 2 once the first page has arrived.
     */
    private int pageNo = 0;

    public static LiveListFragment newInstance() {
        return new LiveListFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_common_pull_list2;
    }

    @Override
    protected void initView() {
        this.swipeRefreshLayout.setRefreshHeadView(new RefreshHeaderView(getContext()));
        // The refresh layout's own footer loading is turned off, because paging is done by the
        // adapter's load-more. That is why onLoadMore below stays empty.
        swipeRefreshLayout.setLoadMoreModel(LoadModel.NONE);
        swipeRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                refresh();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        this.myAdapter = new MyAdapter(R.layout.item_video_live, organizationBeans, requireActivity());
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveDetailResult detailResult = (LiveDetailResult) myAdapter.getData().get(position);
            // Opens the detail screen using the id and channel id of the tapped row from the
            // adapter's current data.
            LiveDetailActivity.open(getContext(), detailResult.id, detailResult.channelId);
        });
        // The load-more listener is registered against the same RecyclerView the adapter is bound
        // to, so scrolling to the end triggers loadMore.
        myAdapter.bindToRecyclerView(recyclerView);
        myAdapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    protected boolean hasEmptyView() {
        return true;
    }

    @Override
    protected void initData() {
        // The first page is fetched as soon as the fragment reaches its data stage.
        refresh();
    }


    @Override
    protected void onNetReload(View v) {
        super.onNetReload(v);
        // Retrying from the network error view reloads from page 1.
        refresh();
    }

    /**
     * Merges a fetched page into the adapter. A refresh replaces all rows; a later page is
     * appended only if it is non-empty. A null list counts as size 0.
     */
    private void setData(boolean isRefresh, List data) {
        // This runs before anything else, even for an empty page, so a load-more that returns no
        // rows still moves pageNo forward.
        pageNo++;

        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            myAdapter.setNewData(data);
        } else {
            if (size > 0) {
                myAdapter.addData(data);
            }
        }

        // Fewer than 10 rows is treated as the last page. For example, 7 rows calls loadMoreEnd
        // and shows the end footer, while exactly 10 calls loadMoreComplete so the next scroll to
        // the bottom asks for another page.
        if (size < 10) {
            myAdapter.loadMoreEnd(false);
        } else {
            myAdapter.loadMoreComplete();
        }


    }

    private void loadMore() {

        PageBean pageBean = new PageBean();
        // Requests the page held in pageNo, for example 2 right after a refresh that returned
        // rows.
        pageBean.setPageNum(pageNo);
        // delay holds the response for one second before it is emitted. The observer runs on the
        // main thread because it updates the adapter.
        HttpEngine.getVideoService().getLiveList(pageBean)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<LiveDetailResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<LiveDetailResult> result) {
                        setData(false, result.rows);
                        myAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    protected void onFailure(BaseListResult<LiveDetailResult> result) {
                        super.onFailure(result);
                        // The load-more footer is marked as failed. Because setData never ran,
                        // pageNo is unchanged and a retry requests the same page.
                        myAdapter.loadMoreFail();
                    }
                });

    }

    private void refresh() {

        // Paging is reset before the request, so once this succeeds a later loadMore continues
        // from page 2.
        pageNo = 1;
        PageBean pageBean = new PageBean();
        pageBean.setPageNum(pageNo);
        // Added through addDisposable, so this request is tracked with the fragment's other
        // disposables.
        addDisposable(HttpEngine.getVideoService().getLiveList(pageBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MyObserver<BaseListResult<LiveDetailResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<LiveDetailResult> result) {

                        // An empty first page shows the empty state and returns before setData, so
                        // the old list and pageNo are left as they were; the spinner is stopped.
                        if (result.rows == null || result.rows.size() == 0) {
                            BaseLoadSir.loadEmptyList(loadService);
                            swipeRefreshLayout.refreshComplete();
                            return;
                        }
                        // Switches the loading container to the content view before the rows are
                        // set.
                        BaseLoadSir.loadSuccess(loadService);

                        setData(true, result.rows);
                        swipeRefreshLayout.refreshComplete();
                    }

                    @Override
                    protected void onFailure(BaseListResult<LiveDetailResult> result) {
                        super.onFailure(result);
                        // A failed refresh shows the error view, whose retry goes through
                        // onNetReload back to refresh. The refresh header must still be completed
                        // here, or it stays open.
                        BaseLoadSir.loadError(loadService);
                        swipeRefreshLayout.refreshComplete();
                    }
                }));

    }

    /**
     * Binds one live item per row. Rows are recycled, so convert sets every view it touches on
     * every bind.
     */
    public class MyAdapter extends BaseQuickAdapter<LiveDetailResult, BaseViewHolder> {

        /**
         * Activity that hosts the share dialog.
         */
        Activity mActivity;

        public MyAdapter(int layoutResId, List data, Activity activity) {
            super(layoutResId, data);
            this.mActivity = activity;
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveDetailResult item) {

            TextView tvLiveState = helper.getView(R.id.tv_live_state);
            CharSequence spannableString = item.title;
            // Each known state sets the label, background, left icon and visibility together,
            // because a recycled row may still carry another state's settings. Only the living
            // state gets an icon. The state also selects the number passed with the title to
            // TextCoreUtils.getSpannableString.
            if (TextUtils.equals(item.state, "l1_finish")) {
                tvLiveState.setText("回放");
                tvLiveState.setBackground(getResources().getDrawable(R.drawable.shape_video_live_finish));
                tvLiveState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvLiveState.setVisibility(View.VISIBLE);
                spannableString = TextCoreUtils.getSpannableString(mContext,45, item.title);
            } else if (TextUtils.equals(item.state, "l2_coming")) {
                tvLiveState.setText("即将直播");
                tvLiveState.setBackground(getResources().getDrawable(R.drawable.shape_video_live_coming));
                tvLiveState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvLiveState.setVisibility(View.VISIBLE);
                spannableString = TextCoreUtils.getSpannableString(mContext,65, item.title);
            } else if (TextUtils.equals(item.state, "l3_living")) {
                tvLiveState.setText("直播中");
                tvLiveState.setBackground(getResources().getDrawable(R.drawable.shape_video_live_living));
                tvLiveState.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_video_live_list_living), null, null, null);
                tvLiveState.setVisibility(View.VISIBLE);
                spannableString = TextCoreUtils.getSpannableString(mContext,70, item.title);
            }else {
                // Any other state, null included, hides the tag and leaves the title as plain
                // text.
                tvLiveState.setVisibility(View.GONE);
            }

            helper.setText(R.id.tv_title, spannableString);
            TextView tvTitle=  helper.getView(R.id.tv_title);
            // The title size comes from BaseApp.textSize, in pixels, and is applied on every bind,
            // so a changed value shows as rows rebind.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApp.textSize);

            NewGlideUtils.loadImageWithRatio(getContext(), item.preImgPath, helper.getView(R.id.iv_bg), 1.77f);
            helper.setText(R.id.tv_commit_num, TextCoreUtils.getNumFormat(item.commentNum));
            helper.setText(R.id.tv_thumb_up_num, TextCoreUtils.getNumFormat(item.zanNum));

            TextView tvCollection = helper.getView(R.id.tv_collection);
            // The selected state mirrors isCollect, where 1 means the item is collected.
            tvCollection.setSelected(item.isCollect == 1);
            // The listener captures this bind's item and is set again on every bind, so a recycled
            // view always acts on its current item.
            tvCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collectionActivity(item);
                }
            });

            helper.getView(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // artId is shared across the adapter and read later by mUMShareListener, so it
                    // must be set before the dialog opens. The id of the last tapped row is the
                    // one that gets reported.
                    artId = item.id;
                    showShareDialog(item);
                }
            });
        }

        String artId;

        //收藏
        private void collectionActivity( LiveDetailResult item) {
            // If checkLoginState reports false, no request is sent.
            if (!SPKeys.checkLoginState(mContext)) {
                return;
            }

            // Requests the opposite of the current state: isCollect 1 sends 0, and any other value
            // sends 1.
            HttpEngine.getCommonService().collect("live", item.id, item.isCollect == 1 ? 0 : 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<BaseResult>() {
                        @Override
                        protected void onSuccess200(BaseResult result) {
                            // isCollect is flipped only after the server confirms.
                            // notifyDataSetChanged then rebinds the rows, so the collection button
                            // is redrawn from the new value.
                            if (item.isCollect == 1) {
                                CoreLog.d(TAG, "取消收藏成功！");
                                ToastUtils.showShortToast(mContext, "取消收藏成功");
                                item.isCollect = 0;
                            } else {
                                CoreLog.d(TAG, "收藏成功！");
                                ToastUtils.showShortToast(mContext, "收藏成功");
                                item.isCollect = 1;
                            }
                            notifyDataSetChanged();
                        }

                        @Override
                        protected void onFailure(BaseResult result) {
                            super.onFailure(result);
                            // The item is not changed on failure, so the message still describes
                            // the action that was attempted.
                            ToastUtils.showShortToast(mContext, item.isCollect == 1 ? "取消收藏失败" : "收藏失败");

                            CoreLog.e(TAG,item.isCollect == 1 ? "取消收藏失败" : "收藏失败" );
                        }
                    });
        }

        /**
         * A single listener serves the whole adapter, which is why the shared item id is kept in
         * artId rather than captured per row.
         */
        private UMShareListener mUMShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtils.showShortToast(mContext, "分享成功");
                // After a successful share, the id in artId is reported to the server. The result
                // is ignored and errors are only printed.
                HttpEngine.getCommonService().share("live", 6, artId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                        }, Throwable::printStackTrace);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                throwable.printStackTrace();
                ToastUtils.showShortToast(mContext, "分享失败!");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtils.showShortToast(mContext, "分享取消!");

            }
        };

        private void showShareDialog(LiveDetailResult item) {

            ShareDialog.ShareModel shareModel = new ShareDialog.ShareModel(
                    item.preImgPath,
                    item.title,
                    null, item.shareUrl,
                    item.posterUrl,
                    mUMShareListener
            );
            // The poster option is enabled only when the item has a non-empty posterUrl.
            ShareDialog.showShareDialog(mActivity, shareModel, 1, !TextUtils.isEmpty(item.posterUrl), false);
        }
    }
}
