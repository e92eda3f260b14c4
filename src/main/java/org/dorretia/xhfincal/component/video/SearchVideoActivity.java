/*
 * Runs a keyword video search screen that switches between a saved-history panel and a paged
 * result list. A keyword comes from the keyboard's search key or a tapped history entry. Either
 * way it goes through addSearchText, which stores it in searchText and in a most-recent-first
 * history of at most five entries, saved as JSON in SharedPreferences. refresh then fetches page
 * 1. refresh, loadMore and setData share pageNo: refresh sets it to 1, setData advances it after
 * each delivered page, and loadMore requests whatever value setData left.
 */
package org.dorretia.xhfincal.component.video;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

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
import java.util.concurrent.TimeUnit;

import org.dorretia.basecore.utils.SharedPreferencesUtil;
import org.dorretia.basecore.utils.SoftKeyboardUtil;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.home.adapter.HistoryAdapter;
import org.dorretia.xhfincal.component.home.adapter.VideoAdapter;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.beans.PageBean;
import org.dorretia.xhfincal.component.model.beans.video.VideoListResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.JsonTools;
import org.dorretia.xhfincal.widget.CommonSearchView;
import org.dorretia.xhfincal.widget.RefreshHeaderView;
import org.dorretia.xhfincal.widget.dialog.AlertDialog;

/**
 * 搜索
 */

public class SearchVideoActivity extends BusCoreActivity {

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
     * Wraps the refresh layout and switches it between success, empty-search and error states. Its
     * reload callback reruns refresh.
     */
    private LoadService loadService;
    private VideoAdapter myAdapter;

    private HistoryAdapter historyAdapter;
    private List<String> searchHistory = new ArrayList<>();
    /**
     * refresh sets this to 1 before every first-page request, so the initial 0 is not what refresh
     * sends.
     */
    private int pageNo = 0; // 分页

    public static void open(Context context) {

        Intent intent = new Intent(context, SearchVideoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_new_activity_search;
    }

    @Override
    protected void initTitle() {

        // Tapping the empty or error view reruns refresh with the keyword last stored in
        // searchText.
        loadService = LoadSir.getDefault().register(slSearch, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                refresh();
            }
        });
    }

    @Override
    protected void initView() {

        // The screen opens on the history panel, and the result panel appears only once refresh
        // runs.
        rlSearchHistory.setVisibility(View.VISIBLE);
        rlSearch.setVisibility(View.GONE);

        csvSearch.getEdittext().setOnEditorActionListener((v, actionId, event) -> {

            // Only the search action is consumed (returns true); other actions return false so
            // default handling proceeds. A blank entry shows a toast and starts no search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyWord = csvSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    showToast("请输入搜索内容");
                    return true;
                }
                addSearchText(keyWord);
                refresh();
                SoftKeyboardUtil.hideSoftKeyboard((SearchVideoActivity) getContext());
                return true;
            } else return false;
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

                // Clearing the box, or leaving only spaces, brings the history panel back. Typing
                // text does not show results until a search is run.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    rlSearchHistory.setVisibility(View.VISIBLE);
                    rlSearch.setVisibility(View.GONE);
                }
            }
        });

        // History entries wrap onto new lines instead of scrolling sideways.
        FlexboxLayoutManager flexboxLayoutManager1 = new FlexboxLayoutManager(this);
        flexboxLayoutManager1.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager1.setAlignItems(AlignItems.STRETCH);
        rvSearchHistory.setLayoutManager(flexboxLayoutManager1);
        historyAdapter = new HistoryAdapter(R.layout.item_common_search_history, searchHistory);
        // A tapped entry fills the box with the cursor at its end, then follows the same path as
        // the search key: record the keyword, fetch page 1, hide the keyboard.
        historyAdapter.setOnItemClickListener(((adapter, view, position) -> {
            csvSearch.setText(searchHistory.get(position));
            csvSearch.setEditSelection(searchHistory.get(position).length());
            addSearchText(searchHistory.get(position));
            refresh();
            SoftKeyboardUtil.hideSoftKeyboard((SearchVideoActivity) getContext());
        }));
        rvSearchHistory.setAdapter(historyAdapter);

        slSearch.setRefreshHeadView(new RefreshHeaderView(getContext()));
        // Paging is driven by the adapter's load-more listener below, so the refresh layout
        // handles only pull-to-refresh.
        slSearch.setLoadMoreModel(LoadModel.NONE);
        slSearch.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onRefreshing() {

                // Pull-to-refresh refetches page 1 for the current searchText.
                refresh();
            }

            @Override
            public void onLoadMore() {

            }
        });

        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        myAdapter = new VideoAdapter();
        myAdapter.bindToRecyclerView(rvSearch);
        myAdapter.setOnLoadMoreListener(() -> loadMore(), rvSearch);
        rvSearch.setAdapter(myAdapter);
    }

    @Override
    protected void initData() {

        // When the stored JSON yields null or an empty list, the in-memory history is left
        // unchanged, and refreshHistoryUI then hides the panel if it has no entries.
        String searchHistoryString = SharedPreferencesUtil.getInstance(getContext()).getString("key_search_video_history", "");
        List<String> searchHistorys = JsonTools.stringToList(searchHistoryString, String.class);
        if (searchHistorys != null && searchHistorys.size() > 0) {
            searchHistory.clear();
            searchHistory.addAll(searchHistorys);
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

        // Not cancelable, so only the done and cancel buttons close it.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setContentView(R.layout.dialog_common_title_style)
                .setText(R.id.tv_content, "确认删除全部历史记录")
                .setCancelable(false)
                .show();

        dialog.setOnClickListener(R.id.tv_done, v -> {

            // Clears both the saved JSON and the in-memory list, then hides the now-empty history
            // panel.
            SharedPreferencesUtil.getInstance(getContext()).remove("key_search_video_history");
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
     * Set only by addSearchText; refresh and loadMore send it as the search value.
     */
    private String searchText;

    /**
     * 添加搜索历史
     */
    private void addSearchText(String keyword) {

        searchText = keyword;
        searchHistory.remove(keyword);//删除重复的搜索内容，然后重新添加，达到排列顺序效果
        // Trims to five only after a repeat is removed, so a repeat keyword keeps all five.
        if (searchHistory.size() >= 5) {
            // Example: searching f with history [a,b,c,d,e] drops e at index 4 and gives
            // [f,a,b,c,d]. Searching c instead removes it first and gives [c,a,b,d,e].
            searchHistory.remove(4);
        }
        searchHistory.add(0, keyword);
        // The whole list is saved again after every search, most recent first.
        String json = JsonTools.objectToString(searchHistory);
        SharedPreferencesUtil.getInstance(getContext()).setString("key_search_video_history", json);
        historyAdapter.notifyDataSetChanged();
        refreshHistoryUI();
    }

    /**
     * 刷新历史界面
     */
    private void refreshHistoryUI() {

        // Only the history panel is toggled here; the result panel's visibility is left as it is.
        if (searchHistory.size() != 0) {
            rlSearchHistory.setVisibility(View.VISIBLE);
        } else {
            rlSearchHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Advances pageNo once per delivered page, including an empty load-more page. A refresh
     * replaces the list; load-more appends only non-empty pages. Fewer than 10 rows ends paging,
     * while 10 or more keeps load-more active. Example: a first page of 10 leaves pageNo at 2 with
     * load-more active; a next page of 4 appends, sets pageNo to 3 and ends paging.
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

        if (size < 10) {
            myAdapter.loadMoreEnd(false);
        } else {
            myAdapter.loadMoreComplete();
        }
    }

    /**
     * 加载更多
     */
    private void loadMore() {

        PageBean pageBean = new PageBean();
        pageBean.setPageNum(pageNo);
        pageBean.setSearchValue(searchText);
        // The response is held back one second; the request runs on an io thread and the callbacks
        // on the main thread.
        HttpEngine.getVideoService()
                .getVideoList(pageBean)
                .delay(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<VideoListResult.VideoListBean>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<VideoListResult.VideoListBean> result) {

                        setData(false, result.rows);
                        myAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    protected void onFailure(BaseListResult<VideoListResult.VideoListBean> result) {
                        super.onFailure(result);
                        // pageNo is not advanced on failure, so the next attempt asks for the same
                        // page.
                        myAdapter.loadMoreFail();
                    }
                });
    }

    private void refresh() {

        // Shows the result panel before the request so its loading, empty or error state is
        // visible.
        rlSearchHistory.setVisibility(View.GONE);
        rlSearch.setVisibility(View.VISIBLE);

        pageNo = 1;
        PageBean pageBean = new PageBean();
        pageBean.setPageNum(pageNo);
        pageBean.setSearchValue(searchText);
        HttpEngine.getVideoService()
                .getVideoList(pageBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<VideoListResult.VideoListBean>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<VideoListResult.VideoListBean> result) {

                        // An empty first page shows the empty-search state and returns early, so
                        // setData() is not called and pageNo stays 1; the pull-to-refresh spinner
                        // is still stopped here.
                        if (result.rows == null || result.rows.size() == 0) {
                            BaseLoadSir.loadEmptySearch(loadService);
                            slSearch.refreshComplete();
                            return;
                        }

                        // Shows the success state before setData(true) replaces the list and moves
                        // pageNo to 2.
                        BaseLoadSir.loadSuccess(loadService);

                        setData(true, result.rows);
                        slSearch.refreshComplete();
                    }

                    @Override
                    protected void onFailure(BaseListResult<VideoListResult.VideoListBean> result) {
                        super.onFailure(result);
                        // The error view's reload callback reruns refresh.
                        BaseLoadSir.loadError(loadService);
                        slSearch.refreshComplete();
                    }
                });
    }
}
