/*
 * Runs the home search screen: a history panel with saved queries, server-supplied hot words and
 * recommended articles, and a result panel that hosts the search results in a single tab. A query
 * can come from the keyboard's search action, a tapped history entry or a tapped hot word. Each
 * route first passes through addSearchText, which stores the query in searchText and saves the
 * history to SharedPreferences, and then calls refresh, which swaps the panels and rebuilds the
 * tab. initData reads the saved history before getHistoryList asks the server for hot words and
 * articles.
 */
package org.dorretia.xhfincal.component.home.search;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.basecore.utils.SharedPreferencesUtil;
import org.dorretia.basecore.utils.SoftKeyboardUtil;
import org.dorretia.lib.adapter.TabFragmentAdapter;
import org.dorretia.lib.view.customter.NoScrollViewPager;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.home.adapter.ArticleAdapter;
import org.dorretia.xhfincal.component.home.adapter.HistoryAdapter;
import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.beans.PageBean;
import org.dorretia.xhfincal.component.model.beans.home.HomeHistoryResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.JsonTools;
import org.dorretia.xhfincal.widget.CommonSearchView;
import org.dorretia.xhfincal.widget.dialog.AlertDialog;

public class HomeSearchActivity extends BusCoreActivity {

    @BindView(R.id.csv_search)
    CommonSearchView csvSearch;
    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;
    @BindView(R.id.sv_search_history)
    NestedScrollView svSearchHistory;
    @BindView(R.id.ll_search)
    RelativeLayout llSearch;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.table_layout)
    XTabLayout tabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.rv_hot_search)
    RecyclerView rvHotSearch;
    @BindView(R.id.rv_recommend_search)
    RecyclerView rvRecommendSearch;
    @BindView(R.id.ll_history_top)
    LinearLayout llHistoryTop;
    @BindView(R.id.ll_history_second)
    LinearLayout llHistorySecond;
    @BindView(R.id.ll_history_third)
    LinearLayout llHistoryThird;

    /**
     * Backing list handed to historyAdapter; every edit here is followed by notifyDataSetChanged
     * and refreshHistoryUI so the rows and the history header stay in step.
     */
    private List<String> searchHistory = new ArrayList<>();
    private HistoryAdapter historyAdapter;
    private HotAdapter hotAdapter;
    private ArticleAdapter articleAdapter;
    /**
     * The last submitted query; addSearchText sets it and initTabs passes it to the result
     * fragment, so it must be set before refresh runs.
     */
    private String searchText;
    /**
     * fragments and channels are cleared and refilled together on every initTabs, so they always
     * hold one entry each.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> channels = new ArrayList<>();
    /**
     * Set to 1 only by getHistoryList, which always asks for the first page.
     */
    private int pageNo = 0;

    public static void open(Context context) {
        Intent intent = new Intent(context, HomeSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // The screen starts on the history panel; the result panel stays hidden until a query is
        // submitted.
        svSearchHistory.setVisibility(View.VISIBLE);
        llResult.setVisibility(View.GONE);
        csvSearch.getEdittext().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; other editor actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = csvSearch.getText().toString().trim();
                    // A blank or whitespace-only query shows a toast but still returns true, so
                    // the keyboard stays open and nothing is searched.
                    if (TextUtils.isEmpty(search)) {
                        showToast("请输入搜索内容");
                        return true;
                    }
                    addSearchText(search);
                    refresh();
                    SoftKeyboardUtil.hideSoftKeyboard((HomeSearchActivity) getContext());
                    return true;
                }
                return false;
            }
        });
        csvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Clearing the field returns to the history panel; typing non-empty text leaves the
            // current panel unchanged until a search is submitted.
            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    svSearchHistory.setVisibility(View.VISIBLE);
                    llResult.setVisibility(View.GONE);
                }
            }
        });
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        rvSearchHistory.setLayoutManager(flexboxLayoutManager);
        historyAdapter = new HistoryAdapter(R.layout.item_common_search_history, searchHistory);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry is read before addSearchText, because addSearchText moves it to index
                // 0 and so shifts the positions in the list.
                addSearchText(searchHistory.get(position));
                csvSearch.setText(searchText);
                // Puts the cursor after the last character of the text just filled in.
                csvSearch.setEditSelection(searchText.length());
                refresh();
                SoftKeyboardUtil.hideSoftKeyboard((HomeSearchActivity) getContext());
            }
        });
        rvSearchHistory.setAdapter(historyAdapter);

        // Hot words are laid out in a two-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rvHotSearch.setLayoutManager(gridLayoutManager);
        hotAdapter = new HotAdapter(R.layout.item_home_search_hot, new ArrayList<HomeHistoryResult.HotWordResult>());
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The hot-word list fills the field the same way a history tap does, then
                // searches.
                HomeHistoryResult.HotWordResult item = hotAdapter.getData().get(position);
                addSearchText(item.getKeyword());
                csvSearch.setText(searchText);
                csvSearch.setEditSelection(searchText.length());
                refresh();
                SoftKeyboardUtil.hideSoftKeyboard((HomeSearchActivity) getContext());
            }
        });
        rvHotSearch.setAdapter(hotAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rvRecommendSearch.setLayoutManager(linearLayoutManager);
        rvRecommendSearch.setHasFixedSize(true);
        // Turning off nested scrolling lets the article list scroll along with its enclosing
        // scroll view instead of on its own.
        rvRecommendSearch.setNestedScrollingEnabled(false);
        articleAdapter = new ArticleAdapter();
        articleAdapter.bindToRecyclerView(rvRecommendSearch);
        rvRecommendSearch.setAdapter(articleAdapter);
        rvRecommendSearch.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Release the playing video when its item scrolls away, unless it is shown fullscreen
                Jzvd jzvd = view.findViewById(R.id.video_player);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Stored history is a JSON array of strings; a missing key reads as an empty string, and a
        // null or empty result leaves searchHistory empty.
        List<String> history = JsonTools.stringToList(SharedPreferencesUtil.getInstance(getContext()).getString("key_search_home_history", ""), String.class);
        if (history != null && history.size() > 0) {
            searchHistory.clear();
            searchHistory.addAll(history);
            historyAdapter.notifyDataSetChanged();
        }
        // Runs even when nothing was loaded, so the history header is hidden for an empty history.
        refreshHistoryUI();
        // The hot-word and article request starts only after the local history has been shown.
        getHistoryList();
    }

    @Override
    protected void initTitle() {

    }

    @OnClick(R.id.tv_cancel)
    void onCancelClick() {
        finish();
    }

    @OnClick(R.id.tv_search_clear)
    void onSearchClearClick() {
        // The dialog cannot be cancelled by tapping outside it, so it closes only through the done
        // or cancel button.
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setContentView(R.layout.dialog_common_title_style)
                .setText(R.id.tv_content, "确认删除全部历史记录")
                .setCancelable(false)
                .show();
        alertDialog.setOnClickListener(R.id.tv_done,
                view -> {
                    // Clears the stored key, the list and the view together, so a later initData
                    // also starts with an empty history.
                    SharedPreferencesUtil.getInstance(getContext()).remove("key_search_home_history");
                    searchHistory.clear();
                    historyAdapter.notifyDataSetChanged();
                    refreshHistoryUI();
                    alertDialog.dismiss();
                });
        alertDialog.setOnClickListener(R.id.tv_cancel, view -> alertDialog.dismiss());
    }

    /**
     * Keeps at most five entries, newest first, with no duplicates.
     */
    private void addSearchText(String search) {
        // For example, with history [a, b, c, d, e] and search "c", removing "c" leaves four
        // items, so nothing is trimmed and the result is [c, a, b, d, e]; a new "f" instead drops
        // "e" to give [f, a, b, c, d].
        searchText = search;
        searchHistory.remove(searchText);
        if (searchHistory.size() >= 5) {
            searchHistory.remove(4);
        }
        searchHistory.add(0, searchText);
        // The whole list is saved again after every search, in the JSON form that initData reads
        // back.
        String json = JsonTools.objectToString(searchHistory);
        SharedPreferencesUtil.getInstance(getContext()).setString("key_search_home_history", json);
        historyAdapter.notifyDataSetChanged();
        refreshHistoryUI();
    }

    private void refreshHistoryUI() {
        // The history header is shown only while at least one entry exists.
        if (searchHistory.size() != 0) {
            llHistoryTop.setVisibility(View.VISIBLE);
        } else {
            llHistoryTop.setVisibility(View.GONE);
        }
    }

    private void initTabs() {
        fragments.clear();
        channels.clear();
        // A single empty tab title goes with the single fragment, so the tab bar has exactly one
        // tab.
        channels.add("");
        // A new fragment is built for each search, carrying the current searchText.
        fragments.add(RecommendSearchFragment.newInstance(searchText));
        viewPager.setAdapter(new TabFragmentAdapter(fragments, channels, getSupportFragmentManager(), getContext()));
        tabLayout.setupWithViewPager(viewPager);
    }

    private void getHistoryList() {
        pageNo = 1;
        PageBean pageBean = new PageBean();
        pageBean.setPageNum(pageNo);
        HttpEngine.getHomeService().getHistoryList(pageBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseDataResult<HomeHistoryResult>>() {
                    @Override
                    protected void onSuccess200(BaseDataResult<HomeHistoryResult> baseDataResult) {
                        // When data is null, none of the sections change visibility and they keep
                        // their layout defaults.
                        if (baseDataResult.data != null) {
                            if (baseDataResult.data.keywordList != null && baseDataResult.data.keywordList.size() > 0) {
                                List<HomeHistoryResult.HotWordResult> hotWordResultList = new ArrayList<>();
                                for (HomeHistoryResult.HotWordResult item : baseDataResult.data.keywordList) {
                                    // Hot words with an empty keyword are dropped before display,
                                    // so the grid may show fewer items than the server sent.
                                    if (!TextUtils.isEmpty(item.getKeyword())) {
                                        hotWordResultList.add(item);
                                    }
                                }
                                hotAdapter.setNewData(hotWordResultList);
                                llHistorySecond.setVisibility(View.VISIBLE);
                            } else {
                                llHistorySecond.setVisibility(View.GONE);
                            }
                            // The article section is shown only when the server returns at least
                            // one article.
                            if (baseDataResult.data.articleList != null && baseDataResult.data.articleList.size() > 0) {
                                articleAdapter.setNewData(baseDataResult.data.articleList);
                                llHistoryThird.setVisibility(View.VISIBLE);
                            } else {
                                llHistoryThird.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    private void refresh() {
        // Hides the history panel and shows the result panel before the tab is rebuilt for the new
        // query.
        svSearchHistory.setVisibility(View.GONE);
        llResult.setVisibility(View.VISIBLE);
        initTabs();
    }

    /**
     * Grid adapter for hot words: each cell shows a coloured rank number, the keyword and an
     * optional badge.
     */
    public class HotAdapter extends BaseQuickAdapter<HomeHistoryResult.HotWordResult, BaseViewHolder> {

        public HotAdapter(int layoutResId, List<HomeHistoryResult.HotWordResult> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeHistoryResult.HotWordResult item) {
            // The rank is the adapter position plus one, wrapped in an HTML font tag so it takes
            // the colour from getTextColor; position 0 shows "1" in the first colour.
            helper.setText(R.id.tv_position, Html.fromHtml("<font color='" + getTextColor(helper.getAdapterPosition()) + "'>" + (helper.getAdapterPosition() + 1) + "</font>"));
            helper.setText(R.id.tv_hot_word, item.getKeyword());
            // The badge is visible only for label 1 or 2; label 1 uses the new icon, and any other
            // value uses the hot icon, which stays hidden unless the label is 2.
            helper.setVisible(R.id.iv_tip, item.getLable() == 1 || item.getLable() == 2);
            helper.setImageResource(R.id.iv_tip, item.getLable() == 1 ? R.mipmap.icon_home_search_item_new : R.mipmap.icon_home_search_item_hot);
        }

        private String getTextColor(int position) {
            // Positions 0 to 2, the top three ranks, get the first colour and all later ranks get
            // the second.
            if (position == 0 || position == 1 || position == 2) {
                return "#D81E06";
            }
            return "#F57500";
        }
    }
}
