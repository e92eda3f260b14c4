/*
 * Folds three signals into one visible flag: the user-visible hint set by pager adapters, show and
 * hide through onHiddenChanged, and resume and pause. The flag's first change each way calls the
 * onFirst hook, and later changes call the matching onUser hook. Subclasses override these empty
 * hooks, for example to load data on first visibility.
 */
package org.dorretia.lib.base;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Fragment基类：分页与加载状态、Toast提示、可见性回调（首次可见/可见/首次不可见/不可见）、网络状态回调
 */
public class BaseFragment extends Fragment {
    /**
     * Simple name of the runtime subclass, not of BaseFragment.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * 当前页码，从1开始
     */
    protected int pageNo = 1;
    /**
     * 数据是否已加载过，网络恢复时据此决定是否隐藏断网提示
     */
    protected boolean isLoadComplete;

    private boolean firstVisibleDone;
    private boolean firstInvisibleDone;
    /**
     * The last dispatched state; because it starts false, the first true dispatch always fires.
     */
    private boolean userVisible;

    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume the hint is only stored, and onResume combines it with the hidden state
        // later.
        if (isResumed()) {
            dispatchVisible(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchVisible(!hidden && getUserVisibleHint());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause counts as invisible, whatever the hint says.
        dispatchVisible(false);
    }

    private void dispatchVisible(boolean visible) {
        // Repeated signals are dropped. For example, a pager page that is resumed with hint false
        // dispatches false while the flag is already false, so nothing fires, and
        // onFirstUserInvisible waits until the page has been visible once.
        if (visible == userVisible) {
            return;
        }
        userVisible = visible;
        if (visible) {
            if (!firstVisibleDone) {
                firstVisibleDone = true;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else {
            if (!firstInvisibleDone) {
                firstInvisibleDone = true;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * 第一次对用户可见，可在此加载数据
     */
    public void onFirstUserVisible() {
    }

    /**
     * 再次对用户可见
     */
    public void onUserVisible() {
    }

    /**
     * 第一次对用户不可见
     */
    public void onFirstUserInvisible() {
    }

    /**
     * 再次对用户不可见
     */
    public void onUserInvisible() {
    }

    /**
     * 网络连接
     */
    public void onNetworkConnect() {
    }

    /**
     * 网络断开
     */
    public void onNetworkDisconnect() {
    }
}
