/*
 * Shows a pull-to-refresh news-flash list whose first row holds market quotes. Loading starts in
 * getHangqing, which stores the quotes in hangQingBeans and then calls refresh whether the quote
 * request succeeds or fails. The header row is therefore built from whatever quotes are held at
 * that moment. refresh loads page 1 and replaces the adapter data. After that, the adapter's own
 * load-more callback calls loadMore for later pages, and pageNo, advanced in setData, links the
 * two. Tapping a like button toggles that item's like state on the server and then patches the row
 * locally.
 */
package org.dorretia.xhfincal.component.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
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
import org.dorretia.xhfincal.component.model.beans.home.HangQingResult;
import org.dorretia.xhfincal.component.model.beans.home.KuaixunItemResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.widget.RefreshHeaderView;

/**
 * 快讯
 */

public class KuaiXunNewsFragment extends BusCoreFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    EasyRefreshLayout swipeRefreshLayout;
    /**
     * Holds KuaiXunItem rows: a type 1 row wraps the quote list and each type 0 row wraps one news
     * item.
     */
    private KuaiXunAdapter myAdapter;
    /**
     * Next page to request. refresh resets it to 1 and each setData call adds one, so once the
     * first page arrives loadMore asks for page 2.
     */
    private int pageNo = 0;
    /**
     * Starts empty, so a failed quote request still yields a header row above the news rows.
     */
    private List<HangQingResult.DataBean> hangQingBeans = new ArrayList<>();

    public static KuaiXunNewsFragment newInstance() {
        return new KuaiXunNewsFragment();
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
        swipeRefreshLayout.setRefreshHeadView(new RefreshHeaderView(getContext()));
        // Load-more on the refresh layout is off because paging is driven by the adapter listener
        // set below, which is why onLoadMore here is empty.
        swipeRefreshLayout.setLoadMoreModel(LoadModel.NONE);
        swipeRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
            }
            @Override
            public void onRefreshing() {
                // Pulling down reloads the quotes first, and that in turn reloads the list.
                getHangqing();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myAdapter = new KuaiXunAdapter();
        myAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            KuaiXunItem item = (KuaiXunItem) adapter.getData().get(position);
            // Only the like button reacts, and the tap is dropped unless checkLoginState accepts
            // the current login.
            if (view.getId() == R.id.tv_thumbs_up) {
                KuaixunItemResult newsItem = (KuaixunItemResult) item.getItem();
                if (SPKeys.checkLoginState(getContext())) {
                    thumbUpState(newsItem, position);
                }
            }
        });
        myAdapter.bindToRecyclerView(recyclerView);
        // Reaching the end of the list calls loadMore for the page held in pageNo.
        myAdapter.setOnLoadMoreListener(()->loadMore(), recyclerView);

        recyclerView.setAdapter(myAdapter);
    }

    @Override
    protected void onNetReload(View v) {
        super.onNetReload(v);
        // A retry from the network error view restarts the full load, quotes first and then the
        // list.
        getHangqing();
    }

    @Override
    protected void initData() {
        getHangqing();
    }

    @SuppressWarnings("unchecked")
    private void setData(boolean isRefresh, List data) {
        // Counts this page as loaded before rendering, so pageNo keeps pointing at the next page
        // to fetch.
        pageNo++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // A refresh rebuilds the whole list and replaces earlier data: the quote header comes
            // first, then one type 0 row per news item.
            List<KuaiXunItem> list = new ArrayList<>();
            list.add(new KuaiXunItem(1,hangQingBeans));
            for (Object item : data){
                list.add(new KuaiXunItem(0,item));
            }
            myAdapter.setNewData(list);

        } else {
            // Later pages append only when rows came back; an empty page adds nothing.
            if (size > 0) {
                List list = new ArrayList<>();
                for (Object item : data){
                    list.add(new KuaiXunItem(0,item));

                }
                myAdapter.addData(list);
            }
        }
        // A page with fewer than 10 rows is taken as the last and ends load-more. For example, 7
        // rows ends paging while exactly 10 keeps it open.
        if (size < 10) {
            myAdapter.loadMoreEnd(false);
        } else {
            myAdapter.loadMoreComplete();
        }
    }

    private void loadMore() {
        PageBean pageBean = new PageBean();
        pageBean.setPageNum(pageNo);
        HttpEngine
                .getHomeService()
                .getKuaiXunList(pageBean)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//需要更新界面
                .subscribe(new MyObserver<BaseListResult<KuaixunItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<KuaixunItemResult> result) {
                        setData(false, result.rows);
                        myAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    protected void onFailure(BaseListResult<KuaixunItemResult> result) {
                        super.onFailure(result);
                        // A failed page skips setData, so pageNo stays the same and the next
                        // load-more asks for the same page again.
                        myAdapter.loadMoreFail();
                    }
                });
    }

    private void refresh() {
        // Paging restarts at page 1 on every refresh.
        pageNo = 1;
        PageBean pageBean = new PageBean();
        pageBean.setPageNum(pageNo);
        Disposable disposable =
                HttpEngine
                        .getHomeService()
                        .getKuaiXunList(pageBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())//需要更新界面
                        .subscribeWith(new MyObserver<BaseListResult<KuaixunItemResult>>() {
                            @Override
                            protected void onSuccess200(BaseListResult<KuaixunItemResult> result) {
                                // An empty first page shows the empty-list state and leaves the
                                // adapter's old rows untouched.
                                if (result.rows == null || result.rows.size() == 0) {
                                    BaseLoadSir.loadEmptyList(loadService);
                                } else{
                                    BaseLoadSir.loadSuccess(loadService);
                                    setData(true, result.rows);
                                }
                                // The refresh spinner is stopped on both the success path and the
                                // failure path.
                                swipeRefreshLayout.refreshComplete();
                            }

                            @Override
                            protected void onFailure(BaseListResult<KuaixunItemResult> result) {
                                super.onFailure(result);
                                BaseLoadSir.loadError(loadService);
                                swipeRefreshLayout.refreshComplete();
                            }
                        });
        addDisposable(disposable);
    }
    private void getHangqing() {
        Disposable disposable =
                HttpEngine
                        .getHomeService()
                        .getHangqing()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())//需要更新界面
                        .subscribeWith(new MyObserver<HangQingResult>(false,false) {

                            @Override
                            protected void onSuccess200(HangQingResult result) {
                                    // The quotes are stored before refresh runs, so setData(true)
                                    // puts the new list into the header row.
                                    hangQingBeans = result.getData();
                                    refresh();
                            }

                            @Override
                            protected void onFailure(HangQingResult result) {
                                super.onFailure(result);
                                refresh();//如果行情请求失败的话一样刷新快讯列表
                            }
                        });
        addDisposable(disposable);
    }

    private void thumbUpState(KuaixunItemResult item, int position) {
        // Flips the like state: a current value of 1 sends 0, and any other value sends 1.
        int state = item.getIsZan() == 1 ? 0 : 1;
        HttpEngine.getCommonService()
                .thumb("newsflash", 9, item.getId(), state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                    @Override
                    protected void onSuccess200(BaseResult result) {
                        // Only after the server accepts does the local count move by one to match.
                        // For example, a liked item with 12 becomes 11 after unliking, and only
                        // this row is redrawn.
                        item.setIsZan(state);
                        item.setNum(state == 1 ? item.getNum() + 1 : item.getNum() - 1);
                        myAdapter.notifyItemChanged(position);
                    }
                });
    }

}
