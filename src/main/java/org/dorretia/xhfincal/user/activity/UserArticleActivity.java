/*
 * Lists the current user's articles in a pull-to-refresh list of ten per page, filtered by the id
 * of the shared BaseApp.userEntity. onCreate sends the page-1 request before the adapter is
 * attached, then sets a listener: pull-down reloads page 1 and pull-up asks for pageNo plus one.
 * showArticlePageResult replaces rows for page 1, appends them for later pages and stops pull-up
 * once the total is reached. Both failure paths move pageNo back.
 */
package org.dorretia.xhfincal.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.homepage.bean.ListArticleBean;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.homepage.request.NewsRequest;
import org.dorretia.xhfincal.homepage.requestimpl.NewsRequestImpl;
import org.dorretia.xhfincal.homepage.view.ArticlePageView;
import org.dorretia.xhfincal.user.adapter.NewsAdapter;
import org.dorretia.xhfincal.utils.ViewUtils;

/**
 * 我的文章
 */
public class UserArticleActivity extends CustomerActivity implements ArticlePageView {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.ptr_lst)
    PullToRefreshListView ptrLst;
    @BindView(R.id.bg_layout)
    AutoLinearLayout bgLayout;

    private NewsAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_article);
        ButterKnife.bind(this);
        NewsRequest newsRequest = new NewsRequestImpl();
        newsRequest.setArticlePageView(this);
        NewsParams newsParams = new NewsParams();
        // Every request, here and in the listener, reads the user id at call time, so
        // BaseApp.userEntity must be set while this screen is open.
        newsParams.setUserid(BaseApp.userEntity.getId());
        newsParams.setPage(1);
        newsParams.setRows(10);
        newsRequest.getArticlePage(newsParams);
        adapter = new NewsAdapter(this);
        ptrLst.setAdapter(adapter);
        // The list shows this default empty view while the adapter has no articles.
        ptrLst.setEmptyView(ViewUtils.getEmptyView(this));

        ptrLst.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                // Pull-down resets to page 1 and restores BOTH, so pull-up works again after a
                // full load switched it off.
                ptrLst.setMode(PullToRefreshBase.Mode.BOTH);
                NewsParams newsParams = new NewsParams();
                newsParams.setUserid(BaseApp.userEntity.getId());
                newsParams.setPage(1);
                newsParams.setRows(10);
                newsRequest.getArticlePage(newsParams);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page counter moves forward first, and the result handler uses it to decide
                // between replacing and appending.
                pageNo ++;
                NewsParams newsParams = new NewsParams();
                newsParams.setUserid(BaseApp.userEntity.getId());
                newsParams.setPage(pageNo);
                newsParams.setRows(10);
                newsRequest.getArticlePage(newsParams);
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void showArticlePageResult(BaseEntity<ListArticleBean> result) {
        LogUtils.e(result.toString());
        ptrLst.onRefreshComplete();
        // A failed result stops the refresh indicator above and rolls back the page counter below.
        if (result.isSuccess()){
            List<NewsDetailBean> articlePageList = result.getData().getList();
            // A first page replaces the list, so a pull-down after several pages drops the
            // appended rows.
            if(pageNo ==1){
                adapter.notifyFirstPageDataChangedToAdapter(articlePageList);
            }else{
                adapter.notifyAddMorePageDataChangedToAdapter(articlePageList);
            }

            // Comparing the server total with the rows held decides when the list is complete. For
            // example, a total of 10 and ten rows from page 1 gives 10 <= 10, so the list ends
            // after one request and pull-up is disabled.
            if(result.getData().getTotal()<=adapter.getCount()){
                showToast("数据已经全部加载");
                ptrLst.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void showArticlePageError(String msg) {
        ptrLst.onRefreshComplete();
        // Page 1 is never moved below 1; later pages are stepped back so the same page is
        // requested on the next pull-up.
        if (pageNo > 1) {
            pageNo--;
        }
    }
}
