/*
 * Builds the circle tab: a header pushed below the status bar, a tab strip over a non-swiping
 * pager with one "财经号" page, search and message buttons, and a network-state banner. The view is
 * inflated once and cached in mFragmentView, so setup runs only on the first onCreateView. The
 * child fragment list filled there is read again by the refresh button handler. The banner appears
 * on network disconnect and is hidden only after a refreshed OrganizationListFragment reports
 * completion.
 */
package org.dorretia.xhfincal.circle.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.adapter.TabFragmentAdapter;
import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.lib.util.system.StatuBarUtils;
import org.dorretia.lib.view.customter.NoScrollViewPager;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerFragment;
import org.dorretia.xhfincal.common.activity.SearchActivity;
import org.dorretia.xhfincal.loginAndRegister.activity.LoginActivity;
import org.dorretia.xhfincal.user.activity.UserMessageActivity;

public class CircleFragment extends CustomerFragment {

    @BindView(R.id.btn_search)
    ImageView btnSearch;
    @BindView(R.id.tableLayout)
    XTabLayout tableLayout;
    @BindView(R.id.btn_message)
    AutoFrameLayout btnMessage;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.layout_head)
    AutoLinearLayout layoutHead;
    @BindView(R.id.flag_new_message)
    View flagNewMessage;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.layout_network_connect_state)
    AutoRelativeLayout layoutNetworkConnectState;
    /**
     * Cached root view; reused on every later onCreateView so the pager and its child fragments
     * are built only once.
     */
    private View mFragmentView;

    /**
     * Pager pages, index-aligned with titles; null until the first onCreateView.
     */
    private List<Fragment> list;
    private List<String> titles = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_circle, container, false);
            ButterKnife.bind(this, mFragmentView);
            //主题变化
            int state = StatuBarUtils.setStatusBarLightMode(getActivity());
            if (state != 0) {
                StatuBarUtils.setStatusBarColor(getActivity(), R.color.bgColor_white);
            } else {
                StatuBarUtils.setStatusBarColor(getActivity(), R.color.transparent);
            }
            // The header's top margin equals the status bar height, e.g. a 72px bar gives a 72px
            // margin, so the header starts below the bar.
            int statusBarHeight = StatuBarUtils.getStatusBarHeight(getActivity());
            AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) layoutHead.getLayoutParams();
            layoutParams.topMargin = statusBarHeight;
            layoutHead.setLayoutParams(layoutParams);

            // One page with its title at the same index; the tab layout reads tab labels from the
            // pager adapter.
            list = new ArrayList<>();
            list.add(new OrganizationListFragment());
            titles.add("财经号");
            viewPager.setAdapter(new TabFragmentAdapter(list, titles, getChildFragmentManager(), getContext()));
            tableLayout.setupWithViewPager(viewPager);
        }
        return mFragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view is returned again on the next onCreateView, so it is detached from its
        // old container first; a view with a parent cannot be added to another.
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
    }

    /**
     * Left empty: this screen does no work on visibility changes.
     */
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


    /**
     * Search and message share one handler and are told apart by view id.
     */
    @OnClick({R.id.btn_search, R.id.btn_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                Bundle bundle = new Bundle();
                // Tells the search screen to search organisations.
                bundle.putString("search_type", "organize");
                ActivityUtils.goToOtherActivity(getContext(), SearchActivity.class, bundle);
                break;
            case R.id.btn_message:
                // Message view needs a logged-in user; otherwise the login screen opens instead.
                if (BaseApp.isLoginState) {
                    ActivityUtils.goToOtherActivity(getContext(), UserMessageActivity.class);
                } else {
                    ActivityUtils.goToOtherActivity(getContext(), LoginActivity.class);

                }
                break;
            // Other ids do nothing.
            default:
        }
    }

    @Override
    public void onNetworkDisconnect() {
        super.onNetworkDisconnect();
        // Banner stays visible until a refresh completes.
        layoutNetworkConnectState.setVisibility(View.VISIBLE);
    }

    /**
     * Asks each OrganizationListFragment page to reload, then installs a listener that hides the
     * network banner when that page reports the refresh done; each tap installs a new listener.
     */
    @OnClick(R.id.btn_refresh)
    public void onViewClicked() {

        for (Fragment fragment : list) {
            if (fragment instanceof OrganizationListFragment) {
                ((OrganizationListFragment) fragment).refresh();
                ((OrganizationListFragment) fragment).setOnRefreshCompleteListener(new OrganizationListFragment.onRefreshCompleteListener() {
                    @Override
                    public void refresh() {
                        layoutNetworkConnectState.setVisibility(View.GONE);
                    }
                });
            }
        }
    }
}
