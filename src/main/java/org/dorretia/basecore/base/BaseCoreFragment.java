package org.dorretia.basecore.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseCoreFragment extends Fragment {

    public View curContentView = null;
    public CompositeDisposable compositeDisposable = null;
    private Unbinder bind;

    //是否显示
    private boolean isUIVisible = false;
    //视图是否已初始化
    private boolean isViewCreated = false;

    protected Context mContext;  //宿主activity

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        curContentView = inflater.inflate(getContentView(), container, false);
        bind = ButterKnife.bind(this, curContentView);
        // The returned view may wrap curContentView, so the inflated layout is kept separately and
        // used for binding.
        return loadLoadingService(curContentView);
    }

    /**
     * 主要处理逻辑：在vp情况下isVisibleToUser会早于onCreateView回调
     * 更好的办法是结合FragmentPagerAdapter&BEHAVIOR_SET_USER_VISIBLE_HINT
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        initView();
        // In a pager the visibility hint can arrive before the view exists, so data loads only
        // when both flags are set, whichever comes last.
        if (isFromViewPager()) {
            isViewCreated = true;
            lazyLoad();
        } else {
            initData();
        }

        // Registration happens after initView and the data load, and is undone in onDestroyView,
        // so it follows the view's lifetime rather than the fragment's.
        if (this instanceof IEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Both flags are reset after loading, so initData runs once per created view; a later visible
     * hint without a new view does not reload.
     */
    private synchronized void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            initData();
            //数据加载完毕，恢复标志，防止重复加载
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    /**
     * 主要处理逻辑：hide显示改变暂停
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show transactions call onHiddenChanged without onResume or onPause, so both
        // paths route to the same resume and pause hooks.
        if (!hidden) {
            resumeView();
        } else {
            pauseView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeView();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseView();
    }

    protected void resumeView() {

    }

    protected void pauseView() {

    }

    protected boolean isFromViewPager() {
        return true;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this instanceof IEventBus && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        destroyData();
        // Assumes onCreateView ran and set bind; unbinding releases the view references held by
        // this fragment.
        bind.unbind();
    }

    protected void destroyData() {
        cleanDisposable();
    }

    /**
     * 避免内存泄露，框架级别的做法
     *
     * @param disposable
     */
    public void addDisposable(Disposable disposable) {
        // Created lazily on first add; clear() keeps the container reusable across view
        // recreation.
        if (null == compositeDisposable) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public void cleanDisposable() {
        if (null != compositeDisposable) {
            compositeDisposable.clear();
        }
    }


    protected abstract int getContentView();

    protected abstract View loadLoadingService(View view);

    protected abstract void initView();

    protected abstract void initData();


}
