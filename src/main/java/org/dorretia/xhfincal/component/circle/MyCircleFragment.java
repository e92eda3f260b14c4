/*
 * Shows a vertical list of the organizations of type MINE, each row with an image, name, memo, tag
 * chips and a subscribe button. refresh serves the first load, pull-down, onNetReload, login and
 * CircleSubcribeEvent. When SPKeys.isLogin is false, refresh shows the login state instead of
 * sending a request; otherwise it loads page 1 and sets the empty-circle, error or content state.
 * loadMore and setData share pageNo to page through further results. The subscribe button calls
 * addCircle, which toggles the item's subFlag on the server and then in the local item.
 */
package org.dorretia.xhfincal.component.circle;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.basecore.base.IEventBus;
import org.dorretia.basecore.log.CoreLog;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreFragment;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.event.CircleSubcribeEvent;
import org.dorretia.xhfincal.component.event.LoginSuccessEvent;
import org.dorretia.xhfincal.component.event.LogoutSuccessEvent;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.beans.circle.OrganizationDetailResult;
import org.dorretia.xhfincal.component.model.beans.circle.OrganizationListBean;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;
import org.dorretia.xhfincal.widget.RefreshHeaderView;
import org.greenrobot.eventbus.Subscribe;

public class MyCircleFragment extends BusCoreFragment implements IEventBus {


    /**
     * Log tag for the CoreLog messages written by addCircle.
     */
    private final static String TAG = "MyCircleFragment";

    @BindView(R.id.swipe_layout)
    EasyRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Initial, empty data handed to MyAdapter; later pages arrive through setNewData and addData.
     */
    List<OrganizationDetailResult> activityListItems = new ArrayList<>();

    private MyAdapter myAdapter;
    /**
     * Next page to request: refresh sets 1, each setData adds one, so after the first page
     * loadMore asks for page 2.
     */
    private int pageNo = 0;

    public static MyCircleFragment newInstance() {
        MyCircleFragment fragment = new MyCircleFragment();
        return fragment;
    }


    @Override
    protected void initView() {

        swipeRefreshLayout.setRefreshHeadView(new RefreshHeaderView(getContext()));
        // Only pull-to-refresh is handled by the layout; paging comes from the adapter's load-more
        // listener, so onLoadMore stays empty.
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

        //线性列表
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        myAdapter = new MyAdapter(R.layout.item_my_circle_list, activityListItems);
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the detail screen with the tapped item's id, read from the adapter's current
            // data.
            OrganizationDetailResult organizationDetailResult = (OrganizationDetailResult) adapter.getItem(position);
            NewCircleDetailActivity.open(getContext(), organizationDetailResult.getId());
        });
        myAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only btn_add_circle reaches this listener, because convert registers it with
            // addOnClickListener; any other child id falls through the switch.
            switch (view.getId()) {
                case R.id.btn_add_circle:
                    addCircle(position);
                    break;
            }
        });
        myAdapter.bindToRecyclerView(recyclerView);
        // Reaching the footer loads the page held in pageNo.
        myAdapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    protected void initData() {
        refresh();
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
    protected void resumeView() {
        super.resumeView();
    }

    @Override
    protected void onNetReload(View v) {
        super.onNetReload(v);
        // A tap on the state view is the user's action, so only it may open the login screen.
        if (SPKeys.checkLoginState(getContext())) {
            refresh();
        }
    }

    /**
     * Each CircleSubcribeEvent reloads the list from page 1, so a subscription change that is
     * posted as this event shows up in the list.
     */
    @Subscribe
    public void onCircleSubcribeEvent(CircleSubcribeEvent event) {
        refresh();
    }

    /**
     * After login, refresh passes its login check and loads page 1.
     */
    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        refresh();
    }

    @Subscribe
    public void onLogoutSuccessEvent(LogoutSuccessEvent event) {
        // Shows the login state over the list without clearing the adapter data or pageNo; the
        // next refresh after login replaces both.
        BaseLoadSir.loadLogin(loadService);

    }

    /**
     * Inner, non-static class, so convert can call the fragment's getContext and create
     * TagsAdapter instances.
     */
    public class MyAdapter extends BaseQuickAdapter<OrganizationDetailResult, BaseViewHolder> {
        public MyAdapter(int layoutResId, @Nullable List<OrganizationDetailResult> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrganizationDetailResult item) {
            // Lets a tap on the button reach the fragment's item-child click listener instead of
            // the row's own click.
            helper.addOnClickListener(R.id.btn_add_circle);
            NewGlideUtils.loadImage(getContext(), item.getHeadImg(), (ImageView) helper.getView(R.id.iv_circle));
            helper.setText(R.id.tv_title, item.getName());
            helper.setText(R.id.tv_desc, item.getMemo());
            // The button text follows subFlag: 1 gives the subscribed label "已订阅", and any other
            // value gives "订阅".
            helper.setText(R.id.btn_add_circle, item.getSubFlag() == 1 ? "已订阅" : "订阅");
            String tags = item.getTags();
            RecyclerView rvTags = (RecyclerView) helper.getView(R.id.rv_tags);
            // Null or empty tags hide the chip list; the visibility is set on both branches
            // because row views are reused.
            if (TextUtils.isEmpty(tags)) {
                rvTags.setVisibility(View.GONE);
            } else {
                List<String> _tags = new ArrayList<String>();
                // Tags are comma-separated: "a,b" gives ["a","b"] and "a" gives ["a"].
                // String.split drops trailing empty parts, so "a,b," also gives two chips, but
                // ",a" gives an empty first chip.
                if (tags.contains(",")) {
                    String[] splits = tags.split(",");
                    for (String split : splits) {
                        _tags.add(split);
                    }
                } else {
                    _tags.add(tags);
                }
                rvTags.setVisibility(View.VISIBLE);
                // Each bind gives the row a new wrapping flexbox layout and a new TagsAdapter, so
                // a reused row shows only the current item's tags.
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
                layoutManager.setFlexWrap(FlexWrap.WRAP);
                layoutManager.setAlignItems(AlignItems.STRETCH);
                rvTags.setLayoutManager(layoutManager);
                TagsAdapter TagsAdapter = new TagsAdapter(R.layout.item_new_circle_tag, _tags);

                rvTags.setAdapter(TagsAdapter);

            }
        }
    }

    /**
     * One text chip per tag string in a row's tag list.
     */
    public class TagsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


        public TagsAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_tag_name, item);
        }
    }


    /**
     * Toggles the subscription of the item at pos. The request sends the target state: subFlag 1
     * sends 0, any other value sends 1. On success the local flag is flipped and the whole list is
     * redrawn, so a row with subFlag 0 then shows "已订阅". On failure the flag is left as it was.
     */
    public void addCircle(int pos) {
        OrganizationDetailResult organizationDetailResult = myAdapter.getData().get(pos);
        HttpEngine.getCommonService().subscribe("organize", organizationDetailResult.getId(), organizationDetailResult.getSubFlag() == 1 ? 0 : 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                    @Override
                    protected void onSuccess200(BaseResult result) {
                        // The flag still holds its value from before the request, so it tells
                        // which way the request went and which message to show.
                        if (organizationDetailResult.getSubFlag() == 1) {
                            CoreLog.d(TAG, "取消订阅成功！");
                            showToast("取消订阅成功");
                            organizationDetailResult.setSubFlag(0);
                        } else {
                            CoreLog.d(TAG, "订阅成功！");
                            showToast("订阅成功");
                            organizationDetailResult.setSubFlag(1);
                        }
                        myAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailure(BaseResult result) {
                        super.onFailure(result);
                        // The message again depends on the unchanged flag: 1 reports a failed
                        // unsubscribe, anything else a failed subscribe.
                        showToast(organizationDetailResult.getSubFlag() == 1 ? "取消订阅失败" : "订阅失败");
                    }
                });
    }

    /**
     * Applies one page: a refresh replaces the data and a load-more appends only non-empty pages.
     * Null counts as 0 rows. Fewer than 10 rows (for example 4) calls loadMoreEnd(false) and ends
     * paging; 10 rows call loadMoreComplete so the next scroll requests another page.
     */
    private void setData(boolean isRefresh, List data) {
        // Advances even for an empty load-more page.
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
     * Fetches page pageNo of MINE organizations from getMyOrganizePage and appends it. A failure
     * puts the footer into its failed state with pageNo unchanged, so a retry asks for the same
     * page.
     */
    private void loadMore() {
        OrganizationListBean organizationListBean = new OrganizationListBean();
        organizationListBean.setPageNum(pageNo);
        organizationListBean.setType(OrganizationListBean.OrganizationType.MINE);
        HttpEngine.getCircleService().getMyOrganizePage(organizationListBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseListResult<OrganizationDetailResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<OrganizationDetailResult> result) {
                        setData(false, result.rows);
                        myAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    protected void onFailure(BaseListResult<OrganizationDetailResult> result) {
                        super.onFailure(result);
                        myAdapter.loadMoreFail();

                    }
                });

    }

    private void refresh() {
        // When not logged in, the login state is shown and the method returns before pageNo is
        // reset or any request is sent.
        if (!SPKeys.isLogin()) {
            BaseLoadSir.loadLogin(loadService);
            return;
        }
        pageNo = 1;
        OrganizationListBean organizationListBean = new OrganizationListBean();
        organizationListBean.setPageNum(pageNo);
        organizationListBean.setType(OrganizationListBean.OrganizationType.MINE);
        Disposable disposable = HttpEngine.getCircleService().getMyOrganizePage(organizationListBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MyObserver<BaseListResult<OrganizationDetailResult>>() {

                    @Override
                    protected void onSuccess200(BaseListResult<OrganizationDetailResult> result) {
                        // An empty or null first page shows the empty-circle state and skips
                        // setData, leaving the adapter data and pageNo as they were.
                        if (result.rows == null || result.rows.size() == 0) {
                            //显示空数据数据
                            BaseLoadSir.loadEmptyCircle(loadService);
                            swipeRefreshLayout.refreshComplete();
                        } else {
                            BaseLoadSir.loadSuccess(loadService);
                            setData(true, result.rows);
                            swipeRefreshLayout.refreshComplete();
                        }
                    }

                    @Override
                    protected void onFailure(BaseListResult<OrganizationDetailResult> result) {
                        super.onFailure(result);
                        // Any failure reported by MyObserver replaces the list with the error
                        // state.
                        BaseLoadSir.loadError(loadService);
                        swipeRefreshLayout.refreshComplete();
                    }
                });

        // subscribeWith returned the observer as a Disposable, which is registered here through
        // addDisposable.
        addDisposable(disposable);
    }


}
