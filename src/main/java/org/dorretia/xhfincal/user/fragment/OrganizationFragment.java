/*
 * Lists the organisations the user subscribes to, ten per page, with pull-down refresh and pull-up
 * paging. The first page is requested when the view is first created. CircleRequest results come
 * back through showOrganizationData or showOrganizationError. pageNo, shared by the listeners and
 * the callbacks, decides whether a result replaces or extends the list and is rolled back when a
 * page fails. Once every item is loaded, the list switches to pull-down only.
 */
package org.dorretia.xhfincal.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerFragment;
import org.dorretia.xhfincal.circle.bean.OrganizationBean;
import org.dorretia.xhfincal.circle.bean.OrganizationDetailBean;
import org.dorretia.xhfincal.circle.request.CircleRequest;
import org.dorretia.xhfincal.circle.requsetimpl.CircleRequestImpl;
import org.dorretia.xhfincal.circle.view.OrganizationView;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.user.adapter.OrganizationAdapter;
import org.dorretia.xhfincal.utils.ViewUtils;

/**
 * 用户中心-订阅列表-机构
 */

public class OrganizationFragment extends  CustomerFragment  implements OrganizationView {

    @BindView(R.id.ptr_lst)
    PullToRefreshListView ptrLst;
    /**
     * Created once with the cached view. Its type "organize" sets which list kind it renders.
     */
    private OrganizationAdapter adapter;
    private View mFragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_oranganizetion, container, false);
            ButterKnife.bind(this,mFragmentView);
            //1.绑定adapter
            adapter = new OrganizationAdapter(getContext());
            //判断列表类型
            adapter.setType("organize");
            ptrLst.setAdapter(adapter);
            // Shown by the list whenever the adapter holds no items.
            ptrLst.setEmptyView(ViewUtils.getEmptyView(getContext()));

            //2.网络请求
            final CircleRequest circleRequest = new CircleRequestImpl();
            circleRequest.setOrganizationView(this);
            // Asks for subscribed organisations only, page 1, 10 rows, matching the pull-down
            // request.
            NewsParams params = new NewsParams();
            params.setSubscribeflag(true);
            params.setPage(1);
            params.setRows(10);
            circleRequest.getOrganizePage(params);

            //3. 下拉刷新/上拉加载
            ptrLst.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Pull-down restarts at page 1 and turns pull-up back on, in case it was
                    // switched off after the last page.
                    pageNo = 1;
                    ptrLst.setMode(PullToRefreshBase.Mode.BOTH);
                    NewsParams params = new NewsParams();
                    params.setSubscribeflag(true);
                    params.setPage(1);
                    params.setRows(10);
                    circleRequest.getOrganizePage(params);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // pageNo is moved forward before the request and moved back by either callback
                    // on failure; for example 2 becomes 3, and a failed page 3 returns it to 2.
                    pageNo++;
                    NewsParams params = new NewsParams();
                    params.setSubscribeflag(true);
                    params.setPage(pageNo);
                    params.setRows(10);
                    circleRequest.getOrganizePage(params);

                }
            });

        }
        return mFragmentView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
    public void showOrganizationData(BaseEntity<OrganizationBean> baseEntity) {
        LogUtils.e(baseEntity.toString());
        // The spinner is stopped before the success check, so it stops whether the page loaded or
        // not.
        ptrLst.onRefreshComplete();
        if(baseEntity.isSuccess()){
            List<OrganizationDetailBean> list = baseEntity.getData().getList();
            // Page 1 replaces the adapter's data; any later page is appended to it.
            if (pageNo == 1) {
                adapter.notifyFirstPageDataChangedToAdapter(list);
            } else {
                adapter.notifyAddMorePageDataChangedToAdapter(list);
            }
            // End of data is reached when the server's total is no more than the items held; for
            // example, a total of 23 reached after three pages (10+10+3) switches the list to
            // pull-down only.
            if (baseEntity.getData().getTotal() <= adapter.getCount()) {
                showToast("全部数据加载完成！");
                ptrLst.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }else {
            // Rolls back only above page 1, so pageNo never drops below 1.
            if (pageNo > 1) {
                pageNo--;
            }
            showToast(baseEntity.getInfo());
        }

    }

    @Override
    public void showOrganizationError(String msg) {
        // Stops the spinner; pageNo is rolled back after a failed pull-up.
        ptrLst.onRefreshComplete();
        if (pageNo > 1) {
            pageNo--;
        }
    }
}
