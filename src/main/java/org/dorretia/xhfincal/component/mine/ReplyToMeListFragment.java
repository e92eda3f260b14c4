/*
 * Lists replies to the user's comments in a paged, pull-to-refresh list. refresh resets to page 1
 * and replaces the adapter data, while the adapter's load-more callback requests the page in
 * pageNo and appends it. setData advances pageNo after each delivered page and uses the page size
 * to decide whether more pages exist. An empty first page, or a failed refresh, switches the
 * LoadSir state view instead of filling the list. Both initData and a network reload start from
 * refresh.
 */
package org.dorretia.xhfincal.component.mine;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.basecore.utils.DateUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreFragment;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.beans.PageBean;
import org.dorretia.xhfincal.component.model.beans.home.ReplyToMeItemResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;
import org.dorretia.xhfincal.widget.RefreshHeaderView;

/**
 * 功能描述：回复我的列表
 */
public class ReplyToMeListFragment extends BusCoreFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    EasyRefreshLayout swipeRefreshLayout;

    /**
     * This is the next page to request. refresh sets it to 1 and setData increments it after each
     * delivered page, so it is 2 when the first loadMore runs.
     */
    private int pageNo = 0;
    private MyAdapter myAdapter;

    public static ReplyToMeListFragment newInstance() {
        return new ReplyToMeListFragment();
    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setRefreshHeadView(new RefreshHeaderView(getContext()));
        // The refresh layout's own load-more is turned off. Paging is driven by the adapter's
        // load-more listener set further down.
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
        myAdapter = new MyAdapter(R.layout.item_message_reply, new ArrayList<>());
        myAdapter.bindToRecyclerView(recyclerView);
        myAdapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    protected void initData() {
        refresh();
    }

    @Override
    protected void onNetReload(View v) {
        super.onNetReload(v);
        refresh();
    }

    /**
     * A null list counts as size 0. A page with fewer than 10 rows is treated as the last one: 7
     * rows calls loadMoreEnd, while 10 rows calls loadMoreComplete so the adapter may ask for
     * another page. On refresh the data is replaced even when the list is empty; on load-more only
     * non-empty pages are appended.
     */
    private void setData(boolean isRefresh, List<ReplyToMeItemResult> result) {
        pageNo++;
        final int size = result == null ? 0 : result.size();
        if (isRefresh) {
            myAdapter.setNewData(result);
        } else if (size > 0) {
            myAdapter.addData(result);
        }
        if (size < 10) {
            myAdapter.loadMoreEnd(false);
        } else {
            myAdapter.loadMoreComplete();
        }
    }

    private void loadMore() {
        PageBean modPage = new PageBean();
        modPage.setPageNum(pageNo);
        HttpEngine.getHomeService()
                .getReplyToMeList(modPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<ReplyToMeItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<ReplyToMeItemResult> result) {
                        // Only setData advances pageNo, so after a failed page the next request
                        // still uses the same page number.
                        setData(false, result.rows);
                        myAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    protected void onFailure(BaseListResult<ReplyToMeItemResult> result) {
                        super.onFailure(result);
                        myAdapter.loadMoreFail();
                    }
                });
    }

    private void refresh() {
        // Resetting pageNo before the request means a refresh starts from the first page however
        // far load-more had got.
        pageNo = 1;
        PageBean modPage = new PageBean();
        modPage.setPageNum(pageNo);
        addDisposable(HttpEngine.getHomeService()
                .getReplyToMeList(modPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MyObserver<BaseListResult<ReplyToMeItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<ReplyToMeItemResult> result) {
                        // refreshComplete is called on both success and failure, so the pull
                        // header is released either way.
                        swipeRefreshLayout.refreshComplete();
                        // An empty first page shows the empty state and leaves the adapter and
                        // pageNo untouched. Otherwise the content state is shown before setData
                        // fills the list.
                        if (result.rows == null || result.rows.size() == 0) {
                            BaseLoadSir.loadEmptyMessage(loadService);
                        } else {
                            BaseLoadSir.loadSuccess(loadService);
                            setData(true, result.rows);
                        }
                    }

                    @Override
                    protected void onFailure(BaseListResult<ReplyToMeItemResult> result) {
                        super.onFailure(result);
                        swipeRefreshLayout.refreshComplete();
                        BaseLoadSir.loadError(loadService);
                    }
                }));
    }

    @Override
    protected boolean hasEmptyView() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_common_pull_list;
    }

    public class MyAdapter extends BaseQuickAdapter<ReplyToMeItemResult, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<ReplyToMeItemResult> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReplyToMeItemResult item) {
            NewGlideUtils.loadImageWithPlaceholder(getContext(), item.headImg, R.mipmap.icon_mine_user_holder, (ImageView) helper.getView(R.id.civ_header));
            helper.setText(R.id.tv_header_title, item.userName);
            helper.setText(R.id.tv_time, DateUtils.DateToStr7(item.createTime));
            helper.setText(R.id.tv_content, item.content);
            // The prefix label is five characters long and the color span covers indices 0 to 5,
            // so only the label turns blue. Changing the label text means changing the end index
            // as well.
            SpannableString myComment = new SpannableString("我的评论：" + item.myContent);
            myComment.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_blue)), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_my_content, myComment);
        }
    }
}
