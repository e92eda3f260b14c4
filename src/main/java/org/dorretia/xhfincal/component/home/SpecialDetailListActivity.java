/*
 * Shows a paged list of articles for one channel, whose id and type arrive as intent extras
 * written by open(). initData reads the extras and calls refresh, which requests page 1 and then
 * either shows a LoadSir empty or error state or replaces the adapter's rows. Reaching the list's
 * end calls loadMore, which requests whatever page pageNo holds. Both paths end in setData, which
 * advances pageNo and decides whether more pages may follow. When a list row leaves the window,
 * the shared video player is released if it is playing that row's video.
 */
package org.dorretia.xhfincal.component.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.home.adapter.ArticleAdapter;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.beans.home.ArticleBean;
import org.dorretia.xhfincal.component.model.beans.home.PageDetailResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.widget.RefreshHeaderView;
import org.dorretia.xhfincal.widget.navigationbar.DefaultNavigationBar;

public class SpecialDetailListActivity extends BusCoreActivity {

    /**
     * Keys shared by open and initData; the writer and the reader must use the same key, or
     * initData reads null.
     */
    private static final String EX_SPECIAL_ID = "ex_special_id";
    private static final String EX_SPECIAL_TYPE = "ex_special_type";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    EasyRefreshLayout swipeRefreshLayout;
    /**
     * Sent as the request's channel type, while specialId is sent as its channel id.
     */
    private String specialType;
    private ArticleAdapter myAdapter;
    /**
     * Next page number to request: refresh sets it to 1 and every setData call adds one.
     */
    private int pageNo = 0;
    private String specialId;
    /**
     * Assigned in initTitle; refresh's callbacks pass it to BaseLoadSir, so it must be set before
     * the first response arrives.
     */
    private LoadService loadService;

    /**
     * Arguments come in type-then-id order, which is the reverse of how the extras are declared
     * above.
     */
    public static void open(Context context, String specialType, String specialId) {
        Intent intent = new Intent(context, SpecialDetailListActivity.class);
        intent.putExtra(EX_SPECIAL_ID, specialId);
        intent.putExtra(EX_SPECIAL_TYPE, specialType);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(getContext()).setTitle("文章列表").builder();
        // Wraps swipeRefreshLayout so that status pages can take its place; the reload action
        // restarts paging from page 1 through refresh.
        loadService = LoadSir.getDefault().register(swipeRefreshLayout, (Callback.OnReloadListener) view -> refresh());
    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setRefreshHeadView(new RefreshHeaderView(getContext()));
        // Pull-up loading in the layout is turned off, so only the adapter's load-more listener
        // pages the list and onLoadMore stays empty.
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
        myAdapter = new ArticleAdapter();
        myAdapter.bindToRecyclerView(recyclerView);
        // The adapter calls loadMore when the user scrolls to the last row while load-more is
        // enabled.
        myAdapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        recyclerView.setAdapter(myAdapter);

        //列表项移出窗口时释放其中正在播放的视频
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows that have no video player return null here and are ignored.
                Jzvd jzvd = view.findViewById(R.id.video_player);
                // Videos are released only when the row's data source holds the URL that the
                // global player is playing, and that player is not in screen mode 1, so playback
                // in mode 1 continues after its row scrolls away.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null
                        && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())
                        && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                    Jzvd.releaseAllVideos();
                }
            }
        });
    }


    @Override
    protected void initData() {
        specialId = getIntent().getStringExtra(EX_SPECIAL_ID);
        specialType = getIntent().getStringExtra(EX_SPECIAL_TYPE);
        refresh();
    }

    private void refresh() {
        // Restarting at 1 means that after a non-empty first page, setData leaves pageNo at 2 for
        // the next loadMore.
        pageNo = 1;
        ArticleBean bean = new ArticleBean();
        bean.setPageNum(pageNo);
        bean.setChannelId(specialId);
        bean.setChannelType(specialType);
        HttpEngine.getHomeService().getArticleList(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<PageDetailResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<PageDetailResult> result) {
                        swipeRefreshLayout.refreshComplete();
                        // A null or empty first page shows the empty state and skips setData, so
                        // pageNo stays at 1 and the adapter keeps its old rows.
                        if (result.rows == null || result.rows.size() == 0) {
                            BaseLoadSir.loadEmptyList(loadService);
                        } else {
                            BaseLoadSir.loadSuccess(loadService);
                            // true tells setData to replace the adapter's rows instead of
                            // appending to them.
                            setData(true, result.rows);
                        }
                    }

                    @Override
                    protected void onFailure(BaseListResult<PageDetailResult> result) {
                        super.onFailure(result);
                        swipeRefreshLayout.refreshComplete();
                        BaseLoadSir.loadError(loadService);
                    }
                });
    }

    private void loadMore() {
        ArticleBean bean = new ArticleBean();
        bean.setPageNum(pageNo);
        bean.setChannelId(specialId);
        bean.setChannelType(specialType);
        // pageNo is used as it stands, with no reset, and the delay delivers the result about one
        // second after the response.
        HttpEngine.getHomeService().getArticleList(bean)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<PageDetailResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<PageDetailResult> result) {
                        // Rows are appended, and pageNo advances even when the page comes back
                        // empty.
                        setData(false, result.rows);
                        myAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    protected void onFailure(BaseListResult<PageDetailResult> result) {
                        super.onFailure(result);
                        // pageNo is left unchanged here, so retrying load-more asks for the same
                        // page again.
                        myAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Shared result handler. Example: refresh gets 10 rows, so pageNo goes from 1 to 2, the rows
     * are replaced and loadMoreComplete keeps paging open. A later loadMore gets 4 rows, so pageNo
     * becomes 3, the rows are appended and loadMoreEnd stops paging. Null data counts as size 0.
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

        // A page with fewer than 10 rows is treated as the last page.
        if (size < 10) {
            myAdapter.loadMoreEnd(false);
        } else {
            myAdapter.loadMoreComplete();
        }
    }

}
