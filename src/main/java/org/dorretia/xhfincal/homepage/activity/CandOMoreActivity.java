/*
 * Shows a paged, pull-to-refresh list of organizations. onCreate binds the views, registers this
 * activity as the OrganizationView of a CircleRequest and asks for page 1 with 10 rows. Pulling
 * down asks for page 1 again, and pulling up raises the inherited pageNo and asks for the next
 * page. showOrganizationData replaces the list on page 1 and appends on later pages, and it turns
 * off pull-up once the adapter holds the reported total. showOrganizationError rolls pageNo back
 * so the same page is asked for again.
 */
package org.dorretia.xhfincal.homepage.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.system.StatuBarUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.circle.bean.OrganizationBean;
import org.dorretia.xhfincal.circle.bean.OrganizationDetailBean;
import org.dorretia.xhfincal.circle.request.CircleRequest;
import org.dorretia.xhfincal.circle.requsetimpl.CircleRequestImpl;
import org.dorretia.xhfincal.circle.view.OrganizationView;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.user.adapter.OrganizationAdapter;

/**
 * @desc : 机构更多
 */
public class CandOMoreActivity extends CustomerActivity implements OrganizationView {

    @BindView(R.id.bg_layout)
    AutoLinearLayout bgLayout;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.lst_dingyue)
    PullToRefreshListView lstDingyue;

    /**
     * Created once in onCreate; its row count is compared with the server total to decide when
     * paging ends.
     */
    private OrganizationAdapter organizationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatuBarUtils.setStatusBarColor(CandOMoreActivity.this, R.color.bgColor_white);
        StatuBarUtils.setStatusBarLightMode(CandOMoreActivity.this);
        setContentView(R.layout.activity_cand_omore);
        ButterKnife.bind(this);
        organizationAdapter = new OrganizationAdapter(this);
        organizationAdapter.setType("organize");
        lstDingyue.setAdapter(organizationAdapter);
        // Captured by the refresh listener below, so every later page request goes through this
        // one request object and this view.
        CircleRequest circleRequest = new CircleRequestImpl();
        circleRequest.setOrganizationView(this);
        NewsParams newsParams = new NewsParams();
        newsParams.setPage(1);
        newsParams.setRows(10);
        circleRequest.getOrganizePage(newsParams);

        lstDingyue.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset before the request so showOrganizationData treats the reply as page 1 and
                // replaces the list instead of appending.
                pageNo = 1;
                // Turns pull-up back on, since it is switched off when the last page has arrived.
                lstDingyue.setMode(PullToRefreshBase.Mode.BOTH);
                NewsParams newsParams = new NewsParams();
                newsParams.setPage(1);
                newsParams.setRows(10);
                circleRequest.getOrganizePage(newsParams);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before sending; if the request errors, showOrganizationError steps it
                // back.
                pageNo++;
                NewsParams newsParams = new NewsParams();
                newsParams.setPage(pageNo);
                newsParams.setRows(10);
                circleRequest.getOrganizePage(newsParams);
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    public void showOrganizationData(BaseEntity<OrganizationBean> baseEntity) {
        LogUtils.e(baseEntity.toString());
        // Stops the refresh indicator first, whether or not the reply succeeded.
        lstDingyue.onRefreshComplete();
        if (baseEntity.isSuccess()) {
            List<OrganizationDetailBean> list = baseEntity.getData().getList();
            // pageNo is read when the reply arrives, and that decides between replace and append.
            if (pageNo == 1) {
                organizationAdapter.notifyFirstPageDataChangedToAdapter(list);
            } else {
                organizationAdapter.notifyAddMorePageDataChangedToAdapter(list);
            }
            // Example with total 23 and 10 rows per page: after pages 1, 2 and 3 the adapter holds
            // 23 rows, 23 <= 23, so pull-up is disabled and only pull-down remains.
            if (baseEntity.getData().getTotal() <= organizationAdapter.getCount()) {
                showToast("全部数据加载完成！");
                lstDingyue.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            showToast(baseEntity.getInfo());
        }
    }

    @Override
    public void showOrganizationError(String msg) {
        lstDingyue.onRefreshComplete();
        // Undoes the pull-up increment; pageNo is never lowered below 1.
        if (pageNo > 1) {
            pageNo--;
        }
    }
}
