package org.dorretia.basecore.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.dorretia.basecore.statusbar.StatusBarFontHelper;
import org.dorretia.basecore.statusbar.StatusBarUtil;
import org.greenrobot.eventbus.EventBus;

public abstract class BaseCoreActivity extends AppCompatActivity {

    public CompositeDisposable compositeDisposable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView; requesting
        // them after content is set throws.
        if (hideScreen()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        // Binding runs after setContentView so the annotated views already exist in the inflated
        // layout.
        ButterKnife.bind(this);

        if (setStatusBar()) {
            StatusBarUtil.statusBarTranslucent(this);
        } else {
            StatusBarFontHelper.setStatusBarMode(this, true);
        }

        // Only subclasses implementing IEventBus are registered; the isRegistered check avoids
        // EventBus throwing on a second registration of the same subscriber.
        if (this instanceof IEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order is title, views, then data, so data loading can rely on bound and initialised
        // views.
        initTitle();
        initView();
        initData();
    }


    @Override
    protected void onDestroy() {
        // Subscriptions are cleared and the bus unregistered before the superclass tears the
        // activity down.
        destroyData();
        if (this instanceof IEventBus && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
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
        // Created lazily on first add; clear() disposes current items but keeps the container
        // usable for later adds.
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

    protected boolean hideScreen() {
        return false;
    }


    protected boolean setStatusBar() {
        return false;
    }


    protected abstract int getContentView();

    protected abstract void initTitle();

    protected abstract void initView();

    protected abstract void initData();

    public Context getContext() {
        return this;
    }
}
