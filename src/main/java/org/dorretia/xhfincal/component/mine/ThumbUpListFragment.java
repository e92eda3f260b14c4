/*
 * Shows the list of likes the user has received, with pull-to-refresh and automatic paging as the
 * list scrolls. refresh loads page 1 and either fills the adapter or shows the empty or error page
 * through the inherited loadService. loadMore fetches the page in pageNo and appends it. setData
 * advances pageNo and stops paging once a page has fewer than 10 rows. The inner adapter renders
 * each like as avatar, name, time, and the liked comment with a highlighted prefix.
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
import org.dorretia.xhfincal.component.model.beans.home.ZanToMeItemResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;
import org.dorretia.xhfincal.widget.RefreshHeaderView;

/**
 * 功能描述：获赞列表
 */

public class ThumbUpListFragment extends BusCoreFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    EasyRefreshLayout swipeRefreshLayout;

    /**
     * Next page to request; refresh resets it to 1 and setData advances it, so the first loadMore
     * asks for page 2.
     */
    private int pageNo = 0;
    private MyAdapter myAdapter;

    public static ThumbUpListFragment newInstance() {
        return new ThumbUpListFragment();
    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setRefreshHeadView(new RefreshHeaderView(getContext()));
        // The layout's own load-more is disabled; paging runs through the adapter's listener
        // instead.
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
        // Starts from an empty list so the adapter can render before the first response arrives.
        myAdapter = new MyAdapter(R.layout.item_message_thumb_up, new ArrayList());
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
     * A refresh replaces the adapter's data, while a later page is appended only if it has rows. A
     * page under 10 rows, null included, ends paging; for example, 4 rows calls loadMoreEnd, while
     * 10 rows calls loadMoreComplete and lets another page load.
     */
    private void setData(boolean isRefresh, List result) {
        // Incremented before the size check, so an empty later page still advances the page
        // counter.
        pageNo++;
        final int size = result == null ? 0 : result.size();
        if (isRefresh) {
            myAdapter.setNewData(result);
        } else {
            if (size > 0) {
                myAdapter.addData(result);
            }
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
                .getZanToMeList(modPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<ZanToMeItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<ZanToMeItemResult> result) {
                        setData(false, result.rows);
                        // Load-more is enabled again after each successful page.
                        myAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    protected void onFailure(BaseListResult<ZanToMeItemResult> result) {
                        super.onFailure(result);
                        // Marks the load as failed so the adapter can show its retry footer.
                        myAdapter.loadMoreFail();
                    }
                });
    }

    private void refresh() {
        pageNo = 1;
        PageBean modPage = new PageBean();
        modPage.setPageNum(pageNo);
        // The subscription is handed to addDisposable, which receives the observer returned by
        // subscribeWith.
        addDisposable(HttpEngine.getHomeService()
                .getZanToMeList(modPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MyObserver<BaseListResult<ZanToMeItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<ZanToMeItemResult> result) {
                        if (result.rows == null || result.rows.size() == 0) {
                            // An empty first page shows the empty-message page and does not touch
                            // the adapter; the pull indicator is closed.
                            BaseLoadSir.loadEmptyMessage(loadService);
                            swipeRefreshLayout.refreshComplete();
                        } else {
                            BaseLoadSir.loadSuccess(loadService);
                            setData(true, result.rows);
                            // The pull indicator is closed on every outcome.
                            swipeRefreshLayout.refreshComplete();
                        }
                    }

                    @Override
                    protected void onFailure(BaseListResult<ZanToMeItemResult> result) {
                        super.onFailure(result);
                        // On failure the error page is shown and the refresh indicator is closed.
                        BaseLoadSir.loadError(loadService);
                        swipeRefreshLayout.refreshComplete();
                    }
                }));
    }

    @Override
    protected boolean hasEmptyView() {
        return true;
    }

    @Override
    protected int getContentView() {
        // A generic pull-list layout; the bindings expect it to contain recycler_view and
        // swipe_layout.
        return R.layout.fragment_common_pull_list;
    }

    /**
     * Binds each like entry into item_message_thumb_up rows.
     */
    public class MyAdapter extends BaseQuickAdapter<ZanToMeItemResult, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<ZanToMeItemResult> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ZanToMeItemResult item) {
            //头像标题
            NewGlideUtils.loadImageWithPlaceholder(getContext(), item.headImg, R.mipmap.icon_mine_user_holder, (ImageView) helper.getView(R.id.civ_header));
            helper.setText(R.id.tv_header_title, item.userName);
            // Formats the like's time with the shared date helper.
            helper.setText(R.id.tv_time, DateUtils.DateToStr7(item.createTime));
            //简介
            SpannableString feedComment = new SpannableString("我的评论：" + item.myContent);
            // Indices 0 to 5 cover the five characters of the fixed prefix, so only the prefix is
            // colored and the comment text keeps the default color.
            feedComment.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_blue)), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_content, feedComment);
        }
    }

}
