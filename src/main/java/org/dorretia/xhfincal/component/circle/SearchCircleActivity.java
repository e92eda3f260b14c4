/*
 * Search screen for circles. A query typed and submitted in the search box, or picked from the
 * history chips, becomes the current search text. It is pushed to the front of a five-item history
 * saved as JSON in shared preferences, then sent as page 1 of a paged organization request.
 * Results fill a two-column staggered grid, and the adapter's load-more callback fetches later
 * pages with the same text. Pull-to-refresh and the load-state retry both rerun page 1, and only
 * one of the history and results panels is shown at a time.
 */
package org.dorretia.xhfincal.component.circle;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.basecore.utils.SharedPreferencesUtil;
import org.dorretia.basecore.utils.SoftKeyboardUtil;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.home.adapter.CircleAdapter;
import org.dorretia.xhfincal.component.home.adapter.HistoryAdapter;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.beans.circle.OrganizationDetailResult;
import org.dorretia.xhfincal.component.model.beans.circle.OrganizationListBean;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.JsonTools;
import org.dorretia.xhfincal.widget.CommonSearchView;
import org.dorretia.xhfincal.widget.RefreshHeaderView;
import org.dorretia.xhfincal.widget.dialog.AlertDialog;

/**
 * <p>描述：搜索圈子页面</p>
 * 1.搜索历史<br/>
 * 2.删除历史搜索记录<br/>
 * 3.搜索结果网络请求<br/>
 * <p>
 */
public class SearchCircleActivity extends BusCoreActivity {
    /**
     * Preference key under which the history list is kept as one JSON string, read in initData and
     * rewritten by addSearchText.
     */
    private static final String SP_KEY_SEARCH_HISTORY = "key_search_circle_history";
    /**
     * Expected rows per page; a response shorter than this tells the adapter there are no more
     * pages.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.csv_search)
    CommonSearchView csvSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.sl_search)
    EasyRefreshLayout slSearch;
    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;
    @BindView(R.id.rl_search_history)
    RelativeLayout rlSearchHistory;
    @BindView(R.id.ll_search)
    RelativeLayout llSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    /**
     * 历史记录集合
     */
    private List<String> searchHistory = new ArrayList<>();
    private HistoryAdapter historyAdapter;
    private LoadService loadService;
    private CircleAdapter searchAdapter;
    private List<OrganizationDetailResult> searchUserItems = new ArrayList<>();
    /**
     * Next page to ask for: refresh sets it to 1 and each setData call adds one, so after a first
     * page loadMore requests page 2, then 3.
     */
    private int pageNo = 0;
    /**
     * Last submitted query; refresh and loadMore both send it, so it must be set through
     * addSearchText before either runs.
     */
    private String searchText;

    public static void open(Context context) {
        context.startActivity(new Intent(context, SearchCircleActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_new_activity_search;
    }

    @Override
    protected void initTitle() {
        // Wraps the refresh layout in a load-state service whose retry callback reruns the
        // first-page search.
        loadService = LoadSir.getDefault().register(slSearch, v -> refresh());
    }

    @Override
    protected void initView() {
        rlSearchHistory.setVisibility(View.VISIBLE);
        rlSearch.setVisibility(View.GONE);
        csvSearch.getEdittext().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // This local shadows the field; addSearchText copies it into the field before
                // refresh reads it.
                String searchText = csvSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchText)) {
                    showToast("请输入搜索内容");
                    // Returning true consumes the search key even for a blank query, so no request
                    // is made.
                    return true;
                }
                addSearchText(searchText);
                refresh();
                SoftKeyboardUtil.hideSoftKeyboard((SearchCircleActivity) getContext());
                return true;
            }
            return false;
        });

        csvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // Only an emptied box switches panels back; typing more text leaves the current
                // results on screen until a search is submitted.
                if (TextUtils.isEmpty(text)) {
                    rlSearchHistory.setVisibility(View.VISIBLE);
                    rlSearch.setVisibility(View.GONE);
                }
            }
        });

        //历史记录
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        rvSearchHistory.setLayoutManager(layoutManager);
        historyAdapter = new HistoryAdapter(R.layout.item_common_search_history, searchHistory);
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Putting the term in the box with the cursor at its end mirrors a typed search, then
            // the term is moved to the front of history and searched.
            csvSearch.setText(searchHistory.get(position));
            csvSearch.setEditSelection(searchHistory.get(position).length());
            addSearchText(searchHistory.get(position));
            refresh();
            SoftKeyboardUtil.hideSoftKeyboard((SearchCircleActivity) getContext());
        });
        rvSearchHistory.setAdapter(historyAdapter);

        //圈子搜索数据
        slSearch.setRefreshHeadView(new RefreshHeaderView(getContext()));
        // The refresh layout's own load-more is off; paging comes from the adapter's load-more
        // listener below, which is why onLoadMore is empty.
        slSearch.setLoadMoreModel(LoadModel.NONE);
        slSearch.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                refresh();
            }
        });
        StaggeredGridLayoutManager layoutManager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With no gap handling, items stay in the column they were first laid out in rather than
        // being moved to fill gaps.
        layoutManager2.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvSearch.setLayoutManager(layoutManager2);
        searchAdapter = new CircleAdapter(R.layout.item_new_circle_list, searchUserItems);
        // Called by the adapter when the grid is scrolled to its end; it fetches the page held in
        // pageNo.
        searchAdapter.setOnLoadMoreListener(this::loadMore, rvSearch);
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrganizationDetailResult item = (OrganizationDetailResult) adapter.getItem(position);
            NewCircleDetailActivity.open(getContext(), item.getId());
        });
        rvSearch.setAdapter(searchAdapter);
    }

    @Override
    protected void initData() {
        //显示搜索历史
        String history = SharedPreferencesUtil.getInstance(getContext()).getString(SP_KEY_SEARCH_HISTORY, "");
        List<String> strings = JsonTools.stringToList(history, String.class);
        if (strings != null && strings.size() > 0) {
            searchHistory.clear();
            searchHistory.addAll(strings);
            historyAdapter.notifyDataSetChanged();
        }
        // Hides the history panel that initView made visible when no saved terms exist.
        refreshHistoryUI();
    }


    @OnClick(R.id.tv_cancel)
    void onCancelClick() {
        finish();
    }

    @OnClick(R.id.tv_search_clear)
    void onSearchClearClick() {
        // Not cancelable by back or outside touch, so the user must pick one of the two buttons.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setContentView(R.layout.dialog_common_title_style)
                .setText(R.id.tv_content, "确认删除全部历史记录")
                .setCancelable(false)
                .show();
        dialog.setOnClickListener(R.id.tv_done, v -> {
            // Removes the stored key as well as the list, so the next initData finds no history.
            SharedPreferencesUtil.getInstance(getContext()).remove(SP_KEY_SEARCH_HISTORY);
            searchHistory.clear();
            historyAdapter.notifyDataSetChanged();
            refreshHistoryUI();
            dialog.dismiss();
        });
        dialog.setOnClickListener(R.id.tv_cancel, v -> {
            dialog.dismiss();
        });
    }

    /**
     * Stores the query as current and moves it to the front of a history capped at five. Example:
     * [a,b,c,d,e] plus f drops e and gives [f,a,b,c,d]; [a,b,c] plus b removes the old b and gives
     * [b,a,c].
     */
    private void addSearchText(String searchText) {
        this.searchText = searchText;
        if (searchHistory.size() >= 5) {
            searchHistory.remove(4);
        }
        searchHistory.remove(searchText);
        searchHistory.add(0, searchText);
        // The whole list is serialized and saved again on every call, so the stored order matches
        // the shown order.
        String history = JsonTools.objectToString(searchHistory);
        SharedPreferencesUtil.getInstance(getContext()).setString(SP_KEY_SEARCH_HISTORY, history);
        historyAdapter.notifyDataSetChanged();
        refreshHistoryUI();
    }

    private void refreshHistoryUI() {
        if (searchHistory.size() != 0) {
            rlSearchHistory.setVisibility(View.VISIBLE);
        } else {
            rlSearchHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by both requests: a refresh replaces the adapter data, a later page is appended only
     * when non-empty, and pageNo moves on by one in either case.
     */
    private void setData(boolean isRefresh, List data) {
        pageNo++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            searchAdapter.setNewData(data);
        } else {
            if (size > 0) {
                searchAdapter.addData(data);
            }
        }
        // Example: 10 rows marks loading complete so the next page can load; 7 rows or none marks
        // the end of the list.
        if (size < PAGE_SIZE) {
            searchAdapter.loadMoreEnd(false);
        } else {
            searchAdapter.loadMoreComplete();
        }
    }

    private void loadMore() {
        OrganizationListBean requestBean = new OrganizationListBean();
        requestBean.setPageNum(pageNo);
        requestBean.setType(OrganizationListBean.OrganizationType.COMMON);
        requestBean.setSearchValue(searchText);
        HttpEngine.getCircleService().getOrganizePage(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<OrganizationDetailResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<OrganizationDetailResult> result) {
                        // On success setData appends the rows and advances pageNo, then load-more
                        // is enabled again.
                        setData(false, result.rows);
                        searchAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    protected void onFailure(BaseListResult<OrganizationDetailResult> result) {
                        super.onFailure(result);
                        // There is no setData call here, so pageNo stays put and a further
                        // load-more asks for the same page again.
                        searchAdapter.loadMoreFail();
                    }
                });
    }

    private void refresh() {
        // Switches to the results panel before the request, so the load-state views show in place
        // of history.
        rlSearchHistory.setVisibility(View.GONE);
        rlSearch.setVisibility(View.VISIBLE);
        pageNo = 1;
        OrganizationListBean requestBean = new OrganizationListBean();
        requestBean.setPageNum(pageNo);
        requestBean.setType(OrganizationListBean.OrganizationType.COMMON);
        requestBean.setSearchValue(searchText);
        HttpEngine.getCircleService().getOrganizePage(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<OrganizationDetailResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<OrganizationDetailResult> result) {
                        // An empty result switches to the empty-search view and calls
                        // refreshComplete() but not setData(), so the old adapter rows and pageNo
                        // stay as they were.
                        if (result.rows == null || result.rows.size() == 0) {
                            BaseLoadSir.loadEmptySearch(loadService);
                            slSearch.refreshComplete();
                        } else {
                            // Restores the content view in case an earlier empty or error state
                            // was showing.
                            BaseLoadSir.loadSuccess(loadService);
                            setData(true, result.rows);
                            slSearch.refreshComplete();
                        }
                    }

                    @Override
                    protected void onFailure(BaseListResult<OrganizationDetailResult> result) {
                        super.onFailure(result);
                        // Shows the error state; its retry reruns this method through the callback
                        // registered in initTitle.
                        BaseLoadSir.loadError(loadService);
                        // Each outcome ends the pull-to-refresh spinner so the header does not
                        // stay open.
                        slSearch.refreshComplete();
                    }
                });
    }
}
