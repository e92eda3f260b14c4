/*
 * Searches activities by name and keeps the last five search terms. The screen switches between
 * history mode, which shows the saved terms, and result mode, which refresh enters and which shows
 * a paged list. A search starts from the keyboard's search action or a tap on a history chip; both
 * store the term through addSearchText, which also sets searchText, and then call refresh to load
 * page 1. Later pages come from the adapter's load-more callback through loadMore, and pageNo,
 * advanced in setData, links the two requests. The terms are saved as a JSON list in shared
 * preferences and restored in initData.
 */
package org.dorretia.xhfincal.component.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.kingja.loadsir.callback.Callback;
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
import org.dorretia.xhfincal.component.home.adapter.ActivityAdapter;
import org.dorretia.xhfincal.component.home.adapter.HistoryAdapter;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.beans.activity.ActivityDetailResult;
import org.dorretia.xhfincal.component.model.beans.activity.ActivityListBean;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.JsonTools;
import org.dorretia.xhfincal.widget.CommonSearchView;
import org.dorretia.xhfincal.widget.RefreshHeaderView;
import org.dorretia.xhfincal.widget.dialog.AlertDialog;

public class SearchActivityActivity extends BusCoreActivity {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.csv_search)
    CommonSearchView csvSearch;
    @BindView(R.id.rl_search_history)
    RelativeLayout rlSearchHistory;
    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.ll_search)
    RelativeLayout llSearch;
    @BindView(R.id.sl_search)
    EasyRefreshLayout slSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    private HistoryAdapter historyAdapter;
    private List<String> searchHistory = new ArrayList<>();
    /**
     * The term sent by refresh and loadMore; it is only set in addSearchText, so it stays null
     * until the first search.
     */
    private String searchText;
    private List<ActivityDetailResult> searchUserItems = new ArrayList<>();
    private ActivityAdapter searchAdapter;
    private LoadService loadService;
    /**
     * Next page to request: refresh sets it to 1 and each successful setData adds one, so after a
     * refresh it is 2 and loadMore asks for page 2.
     */
    private int pageNo = 0;

    public static void open(Context context) {
        Intent intent = new Intent(context, SearchActivityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_new_activity_search;
    }

    @Override
    protected void initTitle() {
        // LoadSir wraps the refresh layout in its state views; tapping reload on the error or
        // empty state runs refresh again with the current searchText.
        loadService = LoadSir.getDefault().register(slSearch, (Callback.OnReloadListener) v -> {
            refresh();
        });
    }

    @Override
    protected void initView() {
        // Starts in history mode: history shown, results hidden, cancel label in the title colour.
        rlSearchHistory.setVisibility(View.VISIBLE);
        rlSearch.setVisibility(View.GONE);
        tvCancel.setTextColor(getResources().getColor(R.color.text_title));
        // Only the search IME action is handled here; returning true consumes it, while false
        // leaves other actions to their default handling. A blank query only shows a toast and
        // touches neither the history nor the search.
        csvSearch.getEdittext().setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                String key = csvSearch.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    showToast("请输入搜索内容");
                    return true;
                } else {
                    addSearchText(key);
                    refresh();
                    SoftKeyboardUtil.hideSoftKeyboard(((SearchActivityActivity) SearchActivityActivity.this.getContext()));
                    return true;
                }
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
                //内容为空时，显示搜索历史
                String emptyText = s.toString().trim();
                if (TextUtils.isEmpty(emptyText)) {
                    rlSearchHistory.setVisibility(View.VISIBLE);
                    rlSearch.setVisibility(View.GONE);
                    tvCancel.setTextColor(getResources().getColor(R.color.text_title));
                }
            }
        });
        // History chips wrap onto new lines and stretch to the height of their row.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);
        rvSearchHistory.setLayoutManager(manager);
        historyAdapter = new HistoryAdapter(R.layout.item_common_search_history, searchHistory);
        // A history tap fills the box, moves the cursor to the end and then runs the same steps as
        // the keyboard search; addSearchText moves the tapped term to the front.
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            //历史搜索
            csvSearch.setText(searchHistory.get(position));//显示搜索内容
            csvSearch.setEditSelection(searchHistory.get(position).length());//光标移至文字末尾
            addSearchText(searchHistory.get(position));
            refresh();
            SoftKeyboardUtil.hideSoftKeyboard(((SearchActivityActivity) SearchActivityActivity.this.getContext()));
        });
        rvSearchHistory.setAdapter(historyAdapter);
        slSearch.setRefreshHeadView(new RefreshHeaderView(getContext()));
        // Pull-up loading on the refresh layout is off; further pages come from the adapter's own
        // load-more listener below, while pull-down still runs refresh.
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
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new ActivityAdapter(R.layout.item_new_activity_list, searchUserItems,this);
        searchAdapter.setOnLoadMoreListener(() -> {
            loadMore();
        }, rvSearch);
        rvSearch.setAdapter(searchAdapter);
    }

    @Override
    protected void initData() {
        // Reads the saved JSON list and replaces the in-memory history only when the list holds at
        // least one term. It uses historyAdapter, so it must run after initView has created it.
        String listJson = SharedPreferencesUtil.getInstance(getContext()).getString("key_search_activity_history", "");
        List<String> localHistory = JsonTools.stringToList(listJson, String.class);
        if (localHistory != null && localHistory.size() > 0) {
            searchHistory.clear();
            searchHistory.addAll(localHistory);
            historyAdapter.notifyDataSetChanged();
        }
        refreshHistoryUI();
    }


    @OnClick(R.id.tv_cancel)
    void onCancelClick() {
        finish();
    }

    @OnClick(R.id.tv_search_clear)
    void onSearchClearClick() {
        // The dialog cannot be dismissed by back or outside taps, so the user has to pick done or
        // cancel.
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setContentView(R.layout.dialog_common_title_style)
                .setText(R.id.tv_content, "确认删除全部历史记录")
                .setCancelable(false)
                .show();

        dialog.setOnClickListener(R.id.tv_done, view -> {
            // Done clears both the stored key and the in-memory list, then hides the now empty
            // history section.
            SharedPreferencesUtil.getInstance(getContext()).remove("key_search_activity_history");
            searchHistory.clear();
            historyAdapter.notifyDataSetChanged();
            refreshHistoryUI();
            dialog.dismiss();
        });

        dialog.setOnClickListener(R.id.tv_cancel, view -> dialog.dismiss());
    }

    /**
     * 添加搜索文字
     *
     * @param text 搜索文字
     */
    private void addSearchText(String text) {
        // Keeps at most five unique terms, newest first. The term is removed first so it never
        // appears twice; only then, if five remain, the oldest at index 4 is dropped. Example:
        // [a,b,c,d,e] plus c gives [c,a,b,d,e]; plus f gives [f,a,b,c,d].
        searchText = text;
        searchHistory.remove(text);
        if (searchHistory.size() >= 5) {
            searchHistory.remove(4);
        }
        searchHistory.add(0, text);
        // The whole list is saved on every search, so the history survives a restart.
        String listjson = JsonTools.objectToString(searchHistory);
        SharedPreferencesUtil.getInstance(getContext()).setString("key_search_activity_history", listjson);
        historyAdapter.notifyDataSetChanged();
        refreshHistoryUI();
    }

    /**
     * 刷新搜索历史UI显示
     */
    private void refreshHistoryUI() {
        // Only shows or hides the history section depending on whether any terms exist; the
        // results section is left as it is.
        if (searchHistory.size() != 0) {
            rlSearchHistory.setVisibility(View.VISIBLE);
        } else {
            rlSearchHistory.setVisibility(View.GONE);
        }
    }

    private void setData(boolean isRefresh, List data) {
        // Counts the page just received, whether it replaced or extended the list, so pageNo names
        // the next page to fetch.
        pageNo += 1;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            searchAdapter.setNewData(data);
        } else {
            if (size > 0) {
                searchAdapter.addData(data);
            }
        }
        // A page with fewer than 10 rows, including a null or empty one, is treated as the last
        // and stops further load-more calls; exactly 10 rows leaves load-more on. Example: 10 rows
        // calls loadMoreComplete, 7 rows calls loadMoreEnd.
        if (size < 10) {
            searchAdapter.loadMoreEnd(false);
        } else {
            searchAdapter.loadMoreComplete();
        }
    }

    /**
     * Requests page pageNo for the current term. On failure pageNo is not advanced, so a retry
     * from the adapter asks for the same page again.
     */
    private void loadMore() {
        ActivityListBean activityBean = new ActivityListBean();
        activityBean.setPageNum(pageNo);
        activityBean.setType(ActivityListBean.ActivityType.ACTIVITY);
        activityBean.setActName(searchText);
        HttpEngine.getActivityService().queryActivityList(activityBean)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new MyObserver<BaseListResult<ActivityDetailResult>>() {


                    @Override
                    protected void onSuccess200(BaseListResult<ActivityDetailResult> result) {
                        setData(false, result.rows);
                        searchAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    protected void onFailure(BaseListResult<ActivityDetailResult> result) {
                        super.onFailure(result);
                        searchAdapter.loadMoreFail();
                    }
                });
    }

    private void refresh() {
        // Switches to result mode before the request is sent, so the list area and its LoadSir
        // state are visible while loading.
        rlSearchHistory.setVisibility(View.GONE);
        rlSearch.setVisibility(View.VISIBLE);
        tvCancel.setTextColor(getResources().getColor(R.color.text_blue));
        // Restarts paging: the request asks for page 1, and a successful non-empty reply advances
        // pageNo to 2 for the next loadMore.
        pageNo = 1;
        ActivityListBean activityBean = new ActivityListBean();
        activityBean.setPageNum(pageNo);
        activityBean.setType(ActivityListBean.ActivityType.ACTIVITY);
        activityBean.setActName(searchText);
        HttpEngine.getActivityService().queryActivityList(activityBean)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new MyObserver<BaseListResult<ActivityDetailResult>>() {

                    @Override
                    protected void onSuccess200(BaseListResult<ActivityDetailResult> result) {
                        // A null or empty reply shows the empty-search state; setData is not
                        // called on this path, so pageNo stays at 1.
                        if (result.rows == null || result.rows.size() == 0) {
                            BaseLoadSir.loadEmptySearch(loadService);
                            slSearch.refreshComplete();
                        } else {
                            BaseLoadSir.loadSuccess(loadService);
                            setData(true, result.rows);
                            // The pull-to-refresh spinner is finished here and on the empty and
                            // failure branches too.
                            slSearch.refreshComplete();
                        }
                    }

                    @Override
                    protected void onFailure(BaseListResult<ActivityDetailResult> result) {
                        super.onFailure(result);
                        // A failed request shows the error state, whose reload action calls
                        // refresh again.
                        BaseLoadSir.loadError(loadService);
                        slSearch.refreshComplete();
                    }
                });
    }
}
