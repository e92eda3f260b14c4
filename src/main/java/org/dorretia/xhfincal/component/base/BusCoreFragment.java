/*
 * Base fragment that can wrap its root view in a LoadSir container so that it can show loading,
 * empty and error views. It also sets the same 360 dp width-based screen adaptation and toast
 * helper as the base activity.
 */
package org.dorretia.xhfincal.component.base;

import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import me.jessyan.autosize.internal.CustomAdapt;

import org.dorretia.basecore.base.BaseCoreFragment;
import org.dorretia.basecore.log.CoreLog;
import org.dorretia.lib.util.system.ToastUtils;

public abstract class BusCoreFragment extends BaseCoreFragment implements CustomAdapt{
    /**
     * Stays null unless hasEmptyView returns true. The null-tolerant BaseLoadSir methods are built
     * to accept that case.
     */
    protected LoadService loadService;

    @Override
    protected View loadLoadingService(View rootView) {
        if (hasEmptyView()) {
            // 初始化SIR
            loadService = LoadSir.getDefault().register(rootView, (Callback.OnReloadListener) this::onNetReload);
            return loadService.getLoadLayout();
        } else {
            return rootView;
        }
    }

    /**
     * This runs when a user taps a LoadSir state view. The default only logs, so subclasses
     * override it to retry their request.
     */
    protected void onNetReload(View view) {
        CoreLog.e(getClass().getSimpleName(), "onNetReload");
    }

    protected void showToast(String text) {
        ToastUtils.showShortToast(getContext(), text);
    }

    @Override
    public float getSizeInDp() {
        return 360;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    /**
     * Off by default. Returning true is what turns on the LoadSir wrapping above.
     */
    protected boolean hasEmptyView() {
        return false;
    }
}
