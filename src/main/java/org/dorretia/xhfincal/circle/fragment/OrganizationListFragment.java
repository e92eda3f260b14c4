/*
 * Shows a paged, pull-to-refresh list of organizations, loading 10 rows per page through a
 * CircleRequest and rendering replies into ListItemAdapter. Pull-down and refresh() reload page 1,
 * pull-up advances the inherited pageNo, and showOrganizationData either replaces or appends rows
 * depending on that page, then turns pull-up off once the adapter holds the reported total.
 * Tapping a row opens OrganizationDetailActivity for a result; on return the row's subscribe state
 * is patched and the ids in BaseApp.ids are re-queried through a SubscribeRequest, whose reply
 * updates the adapter. An optional onRefreshCompleteListener is told about page replies and
 * reconnection.
 */
package org.dorretia.xhfincal.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.system.StatuBarUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerFragment;
import org.dorretia.xhfincal.circle.activity.OrganizationDetailActivity;
import org.dorretia.xhfincal.circle.adapter.ListItemAdapter;
import org.dorretia.xhfincal.circle.bean.OrganizationBean;
import org.dorretia.xhfincal.circle.bean.OrganizationDetailBean;
import org.dorretia.xhfincal.circle.request.CircleRequest;
import org.dorretia.xhfincal.circle.requsetimpl.CircleRequestImpl;
import org.dorretia.xhfincal.circle.view.OrganizationView;
import org.dorretia.xhfincal.common.bean.StateBean;
import org.dorretia.xhfincal.common.request.SubscribeRequest;
import org.dorretia.xhfincal.common.requestimpl.SubscribeRequestImpl;
import org.dorretia.xhfincal.common.view.SubscribeStateView;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.utils.TextVerUtils;

public class OrganizationListFragment extends CustomerFragment implements OrganizationView, SubscribeStateView {
    /**
     * Inflated once and reused: onCreateView only builds and wires the view while this is null, so
     * later calls return the same view with its adapter and loaded rows intact.
     */
    private View mFragmentView;
    private CircleRequest mCircleRequest;
    @BindView(R.id.ptr_lst)
    PullToRefreshListView ptrLst;
    private ListItemAdapter adapter;
    private SubscribeRequest subscribeRequest;
    /**
     * Adapter index of the last tapped row; -1 until a row is tapped, and onActivityResult skips
     * the per-row update while it is still -1.
     */
    private int index = -1;

    public interface onRefreshCompleteListener {
        void refresh();
    }

    /**
     * Notified from showOrganizationData after every page reply, successful or not, and from
     * onNetworkConnect once data has loaded; when null, nobody is notified.
     */
    private onRefreshCompleteListener onRefreshCompleteListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_organzation, container, false);

            ButterKnife.bind(this, mFragmentView);
            // A nonzero result from setStatusBarLightMode selects a white status bar colour; zero
            // selects a transparent one.
            if (StatuBarUtils.setStatusBarLightMode(getActivity()) != 0) {
                StatuBarUtils.setStatusBarColor(getActivity(), R.color.bgColor_white);
            } else {
                StatuBarUtils.setStatusBarColor(getActivity(), R.color.transparent);
            }

            adapter = new ListItemAdapter(getContext());
            ptrLst.setAdapter(adapter);
            mCircleRequest = new CircleRequestImpl();
            // The view must be attached before getOrganizePage, because CircleRequestImpl drops
            // the request while no OrganizationView is set.
            mCircleRequest.setOrganizationView(this);
            NewsParams newsParams = new NewsParams();
            newsParams.setPage(1);
            newsParams.setRows(10);
            // The first load asks for page 1 with 10 rows, the same page size every later request
            // uses.
            mCircleRequest.getOrganizePage(newsParams);

            subscribeRequest = new SubscribeRequestImpl();
            subscribeRequest.setSubscribeStateView(this);
            ptrLst.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    pageNo = 1;
                    // Restores pull-up, which showOrganizationData disables once every item is
                    // loaded, since a fresh page 1 may have more pages after it.
                    ptrLst.setMode(PullToRefreshBase.Mode.BOTH);
                    NewsParams newsParams1 = new NewsParams();
                    newsParams1.setPage(pageNo);
                    newsParams1.setRows(10);
                    mCircleRequest.getOrganizePage(newsParams1);

                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // pageNo is advanced before the reply and is rolled back if the request
                    // fails.
                    pageNo++;
                    NewsParams newsParams12 = new NewsParams();
                    newsParams12.setPage(pageNo);
                    newsParams12.setRows(10);
                    mCircleRequest.getOrganizePage(newsParams12);
                }
            });

            ptrLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions include the list's header views, so they are subtracted to get the
                    // adapter index; with one header, position 1 maps to item 0.
                    int i = position - ptrLst.getRefreshableView().getHeaderViewsCount();
                    index = i;
                    LogUtils.e("点击index=" + index);
                    // Both shared lists are emptied before the detail screen opens, so the ids in
                    // BaseApp.ids when onActivityResult runs are only those added since this tap.
                    BaseApp.ids.clear();
                    BaseApp.userIds.clear();

                    OrganizationDetailBean item = (OrganizationDetailBean) adapter.getItem(i);
                    String id1 = item.getId();
                    Bundle b = new Bundle();
                    b.putString("key_id", id1);
                    Intent intent = new Intent();
                    intent.putExtras(b);
                    intent.setClass(getContext(), OrganizationDetailActivity.class);
                    // Request code 588 is the value onActivityResult checks for.
                    startActivityForResult(intent, 588, b);
                }
            });
        }
        return mFragmentView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches the cached view from its old parent, so the next onCreateView can return it for
        // attachment to a new container.
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }

    }

    @Override
    public void onFirstUserVisible() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void showOrganizationData(BaseEntity<OrganizationBean> t) {
        LogUtils.e(t.toString());
        // The refresh indicator is stopped first, whatever the outcome of the reply.
        ptrLst.onRefreshComplete();
        // Lets onNetworkConnect notify the listener only after at least one page reply has
        // arrived.
        isLoadComplete = true;
        if (t.isSuccess()) {
            OrganizationBean data = t.getData();
            List<OrganizationDetailBean> list = data.getList();
            // pageNo still holds the page that was requested: page 1 replaces the rows, and later
            // pages are appended.
            if (pageNo == 1) {
                adapter.notifyFirstPageDataChangedToAdapter(list);
            } else {
                adapter.notifyAddMorePageDataChangedToAdapter(list);
            }

            long total = data.getTotal();
            // With a total of 25 and 10 rows per page, the third reply brings the count to 25, so
            // the all-loaded toast shows and PULL_FROM_START turns pull-up off until a pull-down
            // or refresh() restores BOTH.
            if (total <= adapter.getCount()) {
                showToast("数据已经全部加载完成");
                ptrLst.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else if (pageNo > 1) {
            // A failed reply undoes the advance made by pull-up; page 1 is never decremented.
            pageNo--;
        }
        if (onRefreshCompleteListener != null) {
            onRefreshCompleteListener.refresh();
            LogUtils.e("加载");
        }
    }

    @Override
    public void showOrganizationError(String error) {
        ptrLst.onRefreshComplete();
        // Same rollback as a failed reply, but here the refresh listener is not notified.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as the detail screen closing without setting one, is
        // ignored.
        if (data == null)
            return;
        if (requestCode == 588) {
            // A missing state extra defaults to 0, and only the row at index receives it.
            int state = data.getIntExtra("key_subscribe_state", 0);
            LogUtils.e(data.toString() + ",subscribe=" + state + ",index=" + index);
            if (index != -1) {
                adapter.notifyItemDataChanged(index, state);
            }
            String ids = "";
            // Joins BaseApp.ids with commas, so ids a, b, c become "a,b,c" with no trailing comma.
            for (int i = 0; i < BaseApp.ids.size(); i++) {
                ids += BaseApp.ids.get(i);
                if (i != BaseApp.ids.size() - 1) {
                    ids += ",";
                }
            }
            // No state request is sent when TextVerUtils.CheckNull returns true for the joined
            // ids.
            if (TextVerUtils.CheckNull(ids)) {
                return;
            }
            NewsParams newsParams = new NewsParams();
            newsParams.setIds(ids);
            subscribeRequest.subscribeState(newsParams);
        }
    }

    @Override
    public void showSubscribeStateData(BaseEntity<List<StateBean>> t) {
        LogUtils.e(t.toString());
        if (t.isSuccess()) {
            List<StateBean> data = t.getData();
            // On success the state list goes to the adapter; on failure the reply's info text is
            // shown as a toast.
            adapter.subscribeStateChanged(data);
        } else {
            showToast(t.getInfo());
        }
    }

    @Override
    public void showSubscribeStateError(String error) {

    }

    /**
     * Reloads page 1, resetting pageNo and the refresh mode.
     */
    public void refresh() {
        LogUtils.e("刷新");
        pageNo = 1;
        // BOTH re-enables pull-up, which showOrganizationData switches off once all items are
        // loaded.
        ptrLst.setMode(PullToRefreshBase.Mode.BOTH);
        NewsParams newsParams = new NewsParams();
        newsParams.setPage(1);
        newsParams.setRows(10);
        mCircleRequest.getOrganizePage(newsParams);
    }

    public void setOnRefreshCompleteListener(
            org.dorretia.xhfincal.circle.fragment.OrganizationListFragment.onRefreshCompleteListener
                    onRefreshCompleteListener) {
        this.onRefreshCompleteListener = onRefreshCompleteListener;
    }

    @Override
    public void onNetworkConnect() {
        super.onNetworkConnect();
        // Reconnection notifies the listener only when one is set and a first page reply has
        // already set isLoadComplete.
        if (isLoadComplete && onRefreshCompleteListener != null) {
            onRefreshCompleteListener.refresh();
            LogUtils.e("加载");
        }
    }
}
