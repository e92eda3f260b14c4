/*
 * Shows the list of special-topic channels. On creation it styles the status bar, binds the views,
 * attaches a SpecialAdapter to the pull-to-refresh list, and asks a NewsRequestImpl for the
 * channel list, with this activity registered as the view that receives the answer. The result
 * comes back through showSpecialChannelListResult, which fills the adapter and hides the network
 * banner. Tapping a row opens NinthActivity with that channel's id and name. Disconnecting shows
 * the banner; reconnecting hides it only after a load has finished, and the banner's refresh
 * button repeats the request.
 */
package org.dorretia.xhfincal.homepage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.util.netstate.NetWorkUtils;
import org.dorretia.lib.util.system.StatuBarUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.homepage.adapter.SpecialAdapter;
import org.dorretia.xhfincal.homepage.bean.ChannelBean;
import org.dorretia.xhfincal.homepage.request.NewsRequest;
import org.dorretia.xhfincal.homepage.requestimpl.NewsRequestImpl;
import org.dorretia.xhfincal.homepage.view.SpecialChannelListView;
import org.dorretia.xhfincal.utils.ViewUtils;

/**
 * 专题页面
 */
public class SpecialActivity extends CustomerActivity implements SpecialChannelListView {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.ptr_lst)
    PullToRefreshListView ptrLst;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.layout_network_connect_state)
    AutoRelativeLayout layoutNetworkConnectState;
    private SpecialAdapter specialAdapter;
    private NewsRequest mNewsRequest;
    private View mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A nonzero result from the light-mode call gives the bar a white background; otherwise
        // the bar is made transparent.
        if (StatuBarUtils.setStatusBarLightMode(this) != 0) {
            StatuBarUtils.setStatusBarColor(this, R.color.bgColor_white);
        } else {
            StatuBarUtils.setStatusBarColor(this, R.color.transparent);
        }

        setContentView(R.layout.activity_special);

        // Binding has to follow setContentView, because the annotated views are looked up in the
        // inflated layout; before this call the fields are null.
        ButterKnife.bind(this);

        specialAdapter = new SpecialAdapter(this);
        ptrLst.setAdapter(specialAdapter);
        // The empty view is attached but hidden at first, so it does not appear while the first
        // request is still pending; only a successful empty result reveals it.
        mEmptyView = ViewUtils.getEmptyView(this, "还没有专题~");
        ptrLst.setEmptyView(mEmptyView);
        mEmptyView.setVisibility(View.GONE);

        mNewsRequest = new NewsRequestImpl();
        // The view must be registered before the request is issued so the result callback has
        // somewhere to go.
        mNewsRequest.setSpecialChannelListView(this);
        mNewsRequest.getSpecialChannelList();

        ptrLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // For example, with one header view, a tap reported at position 1 becomes adapter
                // index 0.
                position -= ptrLst.getRefreshableView().getHeaderViewsCount(); // 减去列表头部视图的数量
                ChannelBean bean1 = (ChannelBean) specialAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("key_id", bean1.getId());
                bundle.putString("key_title", bean1.getName());
                ActivityUtils.goToOtherActivity(tag, NinthActivity.class, bundle);
            }
        });

    }

    @Override
    public void showSpecialChannelListResult(BaseEntity<List<ChannelBean>> bean) {
        LogUtils.e(bean.toString());
        layoutNetworkConnectState.setVisibility(View.GONE);
        // Marks loading as done so a later onConnect may hide the banner; this happens even when
        // the response is not successful.
        isLoadComplete = true;
        if (bean.isSuccess()) {
            List<ChannelBean> data = bean.getData();
            specialAdapter.notifyFirstPageDataChangedToAdapter(data);
            // A successful but empty page reveals the placeholder text instead of a blank list.
            if (data.size() == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showSpecialChannelListError(String msg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在主线程调用的 清除内存缓存
        GlideUtils.getInstance().clearMemory(this);
    }

    @Override
    public void onConnect(NetWorkUtils.NetworkType networkType) {
        super.onConnect(networkType);
        // Until the first result arrives, the banner stays visible after reconnecting, which keeps
        // the refresh button reachable.
        if (isLoadComplete) {
            layoutNetworkConnectState.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDisConnect() {
        super.onDisConnect();
        layoutNetworkConnectState.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_back, R.id.btn_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_refresh:
                // Reissues the same request; its answer again arrives through
                // showSpecialChannelListResult.
                mNewsRequest.getSpecialChannelList();
                break;
        }
    }
}
