/*
 * Runs a keyword search screen that switches among four panes over one input: hot keywords, saved
 * history, result sections and an empty view. onCreate loads history from preferences, wires the
 * input and list listeners, and asks the request object for hot keywords. Each search path clears
 * the shared list and sends NewsParams through dosearch, and showSearchResult later fills that
 * list. The cancel button's text also works as state: "取消" while the input is empty, where each
 * tap steps back one pane, and "搜索" otherwise, where a tap runs a search. History is kept as one
 * comma-joined preference string plus an in-memory list, newest first.
 */
package org.dorretia.xhfincal.common.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.base.BaseParams;
import org.dorretia.lib.util.common.EditTextUtils;
import org.dorretia.lib.util.netstate.NetWorkUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.common.adapter.HistoryDataAdapter;
import org.dorretia.xhfincal.common.adapter.HotWordAdapter;
import org.dorretia.xhfincal.common.adapter.SearchDataShowAdapter;
import org.dorretia.xhfincal.common.bean.SearchBean;
import org.dorretia.xhfincal.common.request.SubscribeRequest;
import org.dorretia.xhfincal.common.requestimpl.SubscribeRequestImpl;
import org.dorretia.xhfincal.common.view.HotKeywordView;
import org.dorretia.xhfincal.common.view.SearchView;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.utils.PreferenceUtils;
import org.dorretia.xhfincal.utils.TextVerUtils;

/**
 * 搜索
 */
public class SearchActivity extends CustomerActivity implements HotKeywordView, SearchView {

    @BindView(R.id.ed_search_input)
    EditText edSearchInput;
    @BindView(R.id.btn_editor_clear)
    TextView btnEditorClear;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.layout_hot_work)
    AutoLinearLayout layoutHotWork;
    @BindView(R.id.hot_search_gridview)
    GridView hotSearchGridview;
    @BindView(R.id.lst_history_data)
    ListView lstHistoryData;
    @BindView(R.id.lst_search_data)
    ListView lstSearchData;
    @BindView(R.id.empty_view)
    AutoLinearLayout emptyView;
    @BindView(R.id.layout_network_connect_state)
    AutoRelativeLayout layoutNetworkConnectState;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.layout_network_connect_state_title)
    AutoFrameLayout layoutNetworkConnectStateTitle;
    @BindView(R.id.btn_network_connect_state_close)
    ImageView btnNetworkConnectStateClose;

    private HotWordAdapter hotWordAdapter;
    private SubscribeRequest subscribeRequest;
    private HistoryDataAdapter historyDataAdapter;
    /**
     * In-memory history shown by historyDataAdapter, newest first. Typed searches insert at the
     * front and the footer clears it, while the saved string grows at its end, so the reverse in
     * onCreate keeps both orders in step.
     */
    private List<String> historyList;
    private View tvHistory;
    private View ivDelete;
    /**
     * Last keyword sent to dosearch, set by every search path; showSearchResult passes it to the
     * result adapter with the sections.
     */
    private String keyWord;
    /**
     * Category from the "search_type" extra. When CheckNull reports it empty, five general
     * categories are shown; otherwise only the matching one is.
     */
    private String type;
    private SearchDataShowAdapter searchDataShowAdapter;
    /**
     * Result sections gathered by showSearchResult, which only appends, so every search path
     * clears it first; without that, sections from the previous keyword would remain.
     */
    private List<BaseParams> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        EditTextUtils.setMultiLineShow(edSearchInput);

        // Extras may be absent, in which case type stays null and searches are not narrowed.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            //获取搜索类型
            type = bundle.getString("search_type");
            LogUtils.e("类型：" + type);
        }

        historyDataAdapter = new HistoryDataAdapter(this);
        historyList = new ArrayList<>();
        try {
            // Literal "null" text is removed before parsing. If readSearchHistory returns null,
            // replaceAll throws NullPointerException, which is caught below and leaves history
            // empty.
            String historyWord = PreferenceUtils.readSearchHistory(this).replaceAll("null","");
            if (!TextVerUtils.CheckNull(historyWord)) {
                // For stored "a,b,c," split yields a, b, c, because String.split drops trailing
                // empty strings, and blank pieces are skipped. Text without a comma becomes a
                // single entry.
                if (historyWord.contains(",")) {
                    String[] strings = historyWord.split(",");
                    for (String string : strings) {
                        if (!TextVerUtils.CheckNull(string)) {
                            historyList.add(string);
                        }
                    }
                } else {
                    historyList.add(historyWord);
                }
            }
            // Saved words are appended at the end, so reversing puts the newest first: "a,b,c,"
            // becomes c, b, a.
            Collections.reverse(historyList);
            historyDataAdapter.notifyFirstPageDataChangedToAdapter(historyList);
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        subscribeRequest = new SubscribeRequestImpl();
        subscribeRequest.setHotKeywordView(this);
        subscribeRequest.setSearchView(this);

        View footView = getLayoutInflater().inflate(R.layout.layout_clear_history_data_item_foot_view, null);
        tvHistory = footView.findViewById(R.id.tv_history);
        ivDelete = footView.findViewById(R.id.iv_delete);

        // Tapping the footer clears both the saved preference and the in-memory list, then hides
        // the footer's own label and icon because nothing is left to clear.
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils.saveSearchHistory(SearchActivity.this, null);
                historyList.clear();
                historyDataAdapter.notifyFirstPageDataChangedToAdapter(historyList);

                tvHistory.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
            }
        });

        // Passing false makes the footer unselectable, so taps on it reach only its own click
        // listener and never the history item listener. Adding it before setAdapter is required on
        // older Android versions.
        lstHistoryData.addFooterView(footView, null, false);
        lstHistoryData.setAdapter(historyDataAdapter);

        // With no saved history, the clear-history controls start hidden.
        if (historyList.size() == 0){
            tvHistory.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
        }

        hotWordAdapter = new HotWordAdapter(this);
        hotSearchGridview.setAdapter(hotWordAdapter);

        searchDataShowAdapter = new SearchDataShowAdapter(this);
        lstSearchData.setAdapter(searchDataShowAdapter);

        // Gaining focus shows the history pane and losing it returns to hot keywords; the result
        // and empty views are hidden in both cases.
        edSearchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e("TAG", "hasFocus=" + hasFocus);
                if (hasFocus) {
                    layoutHotWork.setVisibility(View.GONE);
                    lstHistoryData.setVisibility(View.VISIBLE);
                    lstSearchData.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    layoutHotWork.setVisibility(View.VISIBLE);
                    lstHistoryData.setVisibility(View.GONE);
                    lstSearchData.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                }

            }
        });

        edSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the keyboard's search action or a hardware Enter key; event is
                // null for soft-keyboard actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Blank input consumes the action without searching.
                    if (TextVerUtils.CheckNull(edSearchInput, "搜索关键字不能为空！")) {
                        return true;
                    }
                    list.clear();
                    NewsParams newsParams = new NewsParams();
                    newsParams.setKeyword(TextVerUtils.toTrim(edSearchInput));
                    if (!TextVerUtils.CheckNull(type)) {
                        newsParams.setType(type);
                    }
                    subscribeRequest.dosearch(newsParams);
                    keyWord = TextVerUtils.toTrim(edSearchInput);
                    // Appends the word plus a trailing comma to the saved string; a repeated
                    // keyword is added again rather than moved.
                    String historyWord = PreferenceUtils.readSearchHistory(SearchActivity.this);
                    historyWord = historyWord + TextVerUtils.toTrim(edSearchInput) + ",";
                    PreferenceUtils.saveSearchHistory(SearchActivity.this, historyWord);
                    // Inserting at index 0 keeps the list newest first, matching the reversed
                    // order loaded in onCreate.
                    historyList.add(0, TextVerUtils.toTrim(edSearchInput));
                    historyDataAdapter.notifyFirstPageDataChangedToAdapter(historyList);

                    // Shows the clear-history controls, which were hidden while history was empty.
                    if (historyList.size() != 0){
                        tvHistory.setVisibility(View.VISIBLE);
                        ivDelete.setVisibility(View.VISIBLE);
                    }

                    return true;
                }
                return false;
            }
        });
        edSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text returns to the history pane and sets the cancel button to "取消", which
                // onViewClicked reads to step back. Any text sets it to "搜索", so the same button
                // runs a search.
                if (TextUtils.isEmpty(s.toString())) {
                    layoutHotWork.setVisibility(View.GONE);
                    lstHistoryData.setVisibility(View.VISIBLE);
                    lstSearchData.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    btnEditorClear.setVisibility(View.GONE);
                    btnCancel.setText("取消");
                } else {
                    btnEditorClear.setVisibility(View.VISIBLE);
                    btnCancel.setText("搜索");
                }
            }
        });

        hotSearchGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                list.clear();
                // A hot-word tap searches that word directly; unlike a typed search, it leaves the
                // input text and the saved history unchanged.
                String content = (String) hotWordAdapter.getItem(position);
                NewsParams newsParams = new NewsParams();
                newsParams.setKeyword(content);
                keyWord = content;

                if (!TextVerUtils.CheckNull(type)) {
                    newsParams.setType(type);
                }
                subscribeRequest.dosearch(newsParams);
            }
        });

        lstHistoryData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                list.clear();
                // The same flow for a history entry, and again the history is not updated.
                String content = (String) historyDataAdapter.getItem(position);
                NewsParams newsParams = new NewsParams();
                newsParams.setKeyword(content);
                keyWord = content;

                if (!TextVerUtils.CheckNull(type)) {
                    newsParams.setType(type);
                }
                subscribeRequest.dosearch(newsParams);
            }
        });

        NewsParams newsParams = new NewsParams();
        // Requests six hot keywords; the answer arrives in showHotKeywordResult.
        newsParams.setNum(6);
        subscribeRequest.getHotKeyword(newsParams);
    }

    @OnClick({R.id.btn_editor_clear, R.id.btn_cancel,R.id.btn_refresh,R.id.btn_network_connect_state_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_editor_clear:
                // Clearing the text also fires afterTextChanged, which hides the empty view and
                // the clear button and resets the cancel label.
                edSearchInput.setText("");
                layoutHotWork.setVisibility(View.GONE);
                lstHistoryData.setVisibility(View.VISIBLE);
                lstSearchData.setVisibility(View.GONE);
                break;
            case R.id.btn_cancel:
                //按钮文字为“取消”时逐级返回，否则执行搜索
                if (TextVerUtils.toTrim(btnCancel).equals("取消")){
                    LogUtils.e("取消1");
                    // Back steps one pane per tap: results or the empty view go to history,
                    // history goes to hot keywords, and from hot keywords the screen closes.
                    if (lstSearchData.getVisibility() == View.VISIBLE || emptyView.getVisibility() == View.VISIBLE){
                        LogUtils.e("取消2" + (lstSearchData.getVisibility() == View.VISIBLE == true));
                        LogUtils.e("取消2"+ (emptyView.getVisibility() == View.VISIBLE == true));
                        lstSearchData.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                        lstHistoryData.setVisibility(View.VISIBLE);
                    }else if (lstHistoryData.getVisibility() == View.VISIBLE){
                        LogUtils.e("取消3");
                        lstHistoryData.setVisibility(View.GONE);
                        layoutHotWork.setVisibility(View.VISIBLE);
                    }else {
                        LogUtils.e("取消4");
                        finish();
                    }
                }else {
                    // Same search path as the keyboard action, reached when the label reads "搜索",
                    // which afterTextChanged sets only after seeing non-empty text.
                    list.clear();
                    NewsParams newsParams = new NewsParams();
                    newsParams.setKeyword(TextVerUtils.toTrim(edSearchInput));
                    if (!TextVerUtils.CheckNull(type)) {
                        newsParams.setType(type);
                    }
                    subscribeRequest.dosearch(newsParams);
                    keyWord = TextVerUtils.toTrim(edSearchInput);
                    String historyWord = PreferenceUtils.readSearchHistory(SearchActivity.this);
                    historyWord = historyWord + TextVerUtils.toTrim(edSearchInput) + ",";
                    PreferenceUtils.saveSearchHistory(SearchActivity.this, historyWord);
                    historyList.add(0, TextVerUtils.toTrim(edSearchInput));
                    historyDataAdapter.notifyFirstPageDataChangedToAdapter(historyList);

                    if (historyList.size() != 0){
                        tvHistory.setVisibility(View.VISIBLE);
                        ivDelete.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.btn_refresh:
                //检查网络是否已恢复
                boolean connected = NetWorkUtils.isConnected(getApplicationContext());
                if (connected){
                    layoutNetworkConnectState.setVisibility(View.GONE);
                    layoutNetworkConnectStateTitle.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_network_connect_state_close:
                // Closing the banner leaves the whole screen, not just the banner.
                finish();
                break;
        }
    }

    @Override
    public void showHotKeywordError(String msg) {

    }

    @Override
    public void showHotKeywordResult(BaseEntity<List<String>> dictValueList) {
        LogUtils.e(dictValueList.toString());
        // A response that is not successful leaves the hot-word grid unchanged.
        if (dictValueList.isSuccess()){
            List<String> data = dictValueList.getData();
            hotWordAdapter.notifyFirstPageDataChangedToAdapter(data);
        }
    }

    @Override
    public void showSearchError(String msg) {

    }

    @Override
    public void showSearchResult(BaseEntity<SearchBean> searchBeanBaseEntity) {
        LogUtils.e(searchBeanBaseEntity.toString());
        // Any response switches to the result pane first; the empty view replaces it below when no
        // section has items.
        layoutHotWork.setVisibility(View.GONE);
        lstHistoryData.setVisibility(View.GONE);
        lstSearchData.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        // Marks data as loaded so that onConnect may hide the offline banner.
        isLoadComplete = true;

        if (searchBeanBaseEntity.isSuccess()){
            SearchBean data = searchBeanBaseEntity.getData();
            // With no type, five categories are checked in a fixed order, and each is kept only if
            // its total is positive. For example, newsflash with total 3 and organize with total 1
            // give list [newsflash, organize]. The activity category is read only when type is
            // "activity".
            if (TextVerUtils.CheckNull(type)){
                if (data.getNormalArticle().getTotal() > 0) {
                    LogUtils.e("普通文章：" + data.getNormalArticle());
                    list.add(data.getNormalArticle());
                }
                if (data.getNewsflash().getTotal() > 0){
                    LogUtils.e("快讯：" + data.getNewsflash());
                    list.add(data.getNewsflash());
                }
                if (data.getSpecialArticle().getTotal() > 0){
                    LogUtils.e("专题：" + data.getSpecialArticle());
                    list.add(data.getSpecialArticle());
                }
                if (data.getCelebrityuser().getTotal() > 0){
                    LogUtils.e("名人：" + data.getCelebrityuser());
                    list.add(data.getCelebrityuser());
                }
                if (data.getOrganize().getTotal() > 0){
                    LogUtils.e("组织：" + data.getOrganize());
                    list.add(data.getOrganize());
                }

                if (list.size() > 0){
                    searchDataShowAdapter.setKeyword(keyWord);
                    searchDataShowAdapter.notifyFirstPageDataChangedToAdapter(list);
                }else {
                    lstSearchData.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }else {
                // This branch runs only when CheckNull(type) is false. A type matching no case
                // adds nothing, so the empty view is shown.
                switch (type){
                    case "normalArticle":
                        if (data.getNormalArticle().getTotal() > 0) {
                            LogUtils.e("普通文章：" + data.getNormalArticle());
                            list.add(data.getNormalArticle());
                        }
                        break;
                    case "newsflash":
                        if (data.getNewsflash().getTotal() > 0){
                            LogUtils.e("快讯：" + data.getNewsflash());
                            list.add(data.getNewsflash());
                        }
                        break;
                    case "specialArticle":
                        if (data.getSpecialArticle().getTotal() > 0){
                            LogUtils.e("专题：" + data.getSpecialArticle());
                            list.add(data.getSpecialArticle());
                        }
                        break;
                    case "organize":
                        if (data.getOrganize().getTotal() > 0){
                            LogUtils.e("组织：" + data.getOrganize());
                            list.add(data.getOrganize());
                        }
                        break;
                    case "celebrityuser":
                        if (data.getCelebrityuser().getTotal() > 0){
                            LogUtils.e("名人：" + data.getCelebrityuser());
                            list.add(data.getCelebrityuser());
                        }
                        break;
                    case "activity":
                        if (data.getActivity().getTotal() > 0){
                            LogUtils.e("活动：" + data.getActivity());
                            list.add(data.getActivity());
                        }
                        break;
                }
                // Result rows appear only when some section has items; otherwise the empty view
                // replaces the list.
                if (list.size() > 0) {
                    searchDataShowAdapter.setKeyword(keyWord);
                    searchDataShowAdapter.notifyFirstPageDataChangedToAdapter(list);
                }else {
                    lstSearchData.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 网络已断开
     */
    @Override
    public void onDisConnect() {
        super.onDisConnect();
        //显示断网提示
        layoutNetworkConnectState.setVisibility(View.VISIBLE);
        // The title bar is shown together with the banner; btn_refresh and onConnect hide them as
        // a pair.
        layoutNetworkConnectStateTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 网络已连接
     */
    @Override
    public void onConnect(NetWorkUtils.NetworkType type) {
        super.onConnect(type);
        //如果有数据不是断网页面
        if (isLoadComplete){
            // While isLoadComplete is false, the banner stays up until btn_refresh finds a
            // connection.
            layoutNetworkConnectState.setVisibility(View.GONE);
            layoutNetworkConnectStateTitle.setVisibility(View.GONE);
        }
    }

}
