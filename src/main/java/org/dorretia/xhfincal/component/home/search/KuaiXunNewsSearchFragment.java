/*
 * Shows the newsflash search results for one query as a list with pull-to-refresh, paging and a
 * like toggle on each row. The query arrives in the fragment arguments and is read in initView
 * before the adapter is built. refresh loads page 1 and shows an empty, error or success state;
 * loadMore asks for the page held in pageNo, which setData advances after every successful load. A
 * like request flips the item's liked state and count only after the server reports success.
 */
package org.dorretia.xhfincal.component.home.search;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreFragment;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.home.adapter.KuaiXunAdapter;
import org.dorretia.xhfincal.component.home.adapter.KuaiXunItem;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.beans.PageBean;
import org.dorretia.xhfincal.component.model.beans.home.KuaixunItemResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.widget.RefreshHeaderView;

public class KuaiXunNewsSearchFragment extends BusCoreFragment {
    /**
     * Arguments key for the query; it is written with putSerializable and read back with
     * getString.
     */
    private static final String EXTRA_SEARCH_TEXT = "extra_search_text";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    EasyRefreshLayout swipeRefreshLayout;
    private KuaiXunAdapter myAdapter;
    /**
     * The next page to request: refresh resets it to 1, and each setData adds one, so after the
     * first page loads, loadMore asks for page 2.
     */
    private int pageNo = 0;
    private String searchText;

    public static KuaiXunNewsSearchFragment newInstance(String search) {
        KuaiXunNewsSearchFragment kuaiXunNewsSearchFragment = new KuaiXunNewsSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_SEARCH_TEXT, search);
        kuaiXunNewsSearchFragment.setArguments(bundle);
        return kuaiXunNewsSearchFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_common_pull_list;
    }

    @Override
    protected boolean hasEmptyView() {
        return true;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            searchText = getArguments().getString(EXTRA_SEARCH_TEXT);
        }
        swipeRefreshLayout.setRefreshHeadView(new RefreshHeaderView(getContext()));
        // The refresh layout handles only pull-to-refresh; paging goes through the adapter's own
        // load-more listener.
        swipeRefreshLayout.setLoadMoreModel(LoadModel.NONE);
        swipeRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onRefreshing() {
                refresh();
            }

            @Override
            public void onLoadMore() {

            }

        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the query at construction, so searchText must be read from the
        // arguments before this line.
        myAdapter = new KuaiXunAdapter(searchText);
        myAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            KuaiXunItem item = myAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tv_thumbs_up:
                    KuaixunItemResult itemData = (KuaixunItemResult) item.getItem();
                    // A like request is sent only when the login check passes.
                    if (SPKeys.checkLoginState(getContext()))
                        thumbUpState(itemData, position);
                    break;
            }
        });
        myAdapter.bindToRecyclerView(recyclerView);
        myAdapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);
        recyclerView.setAdapter(myAdapter);
    }

    private void thumbUpState(KuaixunItemResult info, int position) {
        // Sends the opposite of the current state: liked (1) sends 0, and anything else sends 1.
        int state = info.getIsZan() == 1 ? 0 : 1;
        HttpEngine.getCommonService().thumb("newsflash", 9, info.getId(), state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                    @Override
                    protected void onSuccess200(BaseResult baseDataResult) {
                        info.setIsZan(state);
                        // The local count moves by one in the direction of the new state and is
                        // updated only after success, so a failed request leaves the row
                        // unchanged.
                        info.setNum(state == 1 ? info.getNum() + 1 : info.getNum() - 1);
                        myAdapter.notifyItemChanged(position);
                    }
                });
    }

    @Override
    protected void initData() {
        refresh();
    }

    private void setData(boolean isRefresh, List data) {
        // The page counter advances even when the load-more result is empty.
        pageNo++;
        final int size = data == null ? 0 : data.size();
        // A refresh replaces the whole list; it is reached only with non-empty rows, because
        // refresh returns early on an empty page.
        if (isRefresh) {
            List<KuaiXunItem> newData = new ArrayList<>();
            for (Object info : data) {
                newData.add(new KuaiXunItem(0, info));
            }
            myAdapter.setNewData(newData);
        } else {
            if (size > 0) {
                List<KuaiXunItem> newData = new ArrayList<>();
                for (Object info : data) {
                    newData.add(new KuaiXunItem(0, info));
                }
                myAdapter.addData(newData);
            }
        }
        // Fewer than 10 rows is taken as the last page and ends paging; for example, 7 rows ends
        // it, while 10 rows leaves more loading available.
        if (size < 10) {
            myAdapter.loadMoreEnd(false);
        } else {
            myAdapter.loadMoreComplete();
        }
    }

    private void loadMore() {
        PageBean pageBean = new PageBean();
        pageBean.setPageNum(pageNo);
        pageBean.setSearchValue(searchText);
        // The response is held back for one second before it reaches the observer.
        addDisposable(HttpEngine.getHomeService().getKuaiXunList(pageBean)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MyObserver<BaseListResult<KuaixunItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<KuaixunItemResult> baseListResult) {
                        setData(false, baseListResult.rows);
                        // Paging is turned back on after each successful page; setData has already
                        // marked whether more pages follow.
                        myAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    protected void onFailure(BaseListResult<KuaixunItemResult> baseListResult) {
                        super.onFailure(baseListResult);
                        // A failed page leaves pageNo unchanged, so the next attempt asks for the
                        // same page.
                        myAdapter.loadMoreFail();
                    }
                }));
    }

    private void refresh() {
        // Restarting at page 1 lets setData move the counter to 2 for the next load-more.
        pageNo = 1;
        PageBean pageBean = new PageBean();
        pageBean.setPageNum(pageNo);
        pageBean.setSearchValue(searchText);
        // Tracked through addDisposable, as load-more is; like requests are not.
        addDisposable(HttpEngine.getHomeService().getKuaiXunList(pageBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MyObserver<BaseListResult<KuaixunItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<KuaixunItemResult> baseListResult) {
                        // An empty first page shows the empty-search view and returns after
                        // calling refreshComplete, so the header is reset on this path too.
                        if (baseListResult.rows == null || baseListResult.rows.size() == 0) {
                            BaseLoadSir.loadEmptySearch(loadService);
                            swipeRefreshLayout.refreshComplete();
                            return;
                        }
                        BaseLoadSir.loadSuccess(loadService);
                        setData(true, baseListResult.rows);
                        swipeRefreshLayout.refreshComplete();
                    }

                    @Override
                    protected void onFailure(BaseListResult<KuaixunItemResult> baseListResult) {
                        super.onFailure(baseListResult);
                        // A failed first page shows the error state and resets the refresh header,
                        // but keeps the rows already in the list.
                        BaseLoadSir.loadError(loadService);
                        swipeRefreshLayout.refreshComplete();
                    }
                }));
    }
}
