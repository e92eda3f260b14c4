/*
 * Sets up the global LoadSir state views and offers one shortcut for each view. init registers
 * thirteen callbacks: one for loading, error and login, and ten for different empty states.
 * Screens then switch their LoadService between these callbacks and the real content with the
 * static load methods. Each method only forwards to showCallback or showSuccess. Each one does
 * nothing when the service is null, which lets callers whose content was never wrapped call them
 * without checking first.
 */
package org.dorretia.xhfincal.component.base;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import org.dorretia.xhfincal.component.base.callback.EmptyActivityCallback;
import org.dorretia.xhfincal.component.base.callback.EmptyCallback;
import org.dorretia.xhfincal.component.base.callback.EmptyCircleCallback;
import org.dorretia.xhfincal.component.base.callback.EmptyCollectionCallback;
import org.dorretia.xhfincal.component.base.callback.EmptyDetailCallback;
import org.dorretia.xhfincal.component.base.callback.EmptyHistoryCallback;
import org.dorretia.xhfincal.component.base.callback.EmptyListCallback;
import org.dorretia.xhfincal.component.base.callback.EmptyMasterMessageCallback;
import org.dorretia.xhfincal.component.base.callback.EmptyMessageCallback;
import org.dorretia.xhfincal.component.base.callback.EmptySearchCallback;
import org.dorretia.xhfincal.component.base.callback.ErrorCallback;
import org.dorretia.xhfincal.component.base.callback.LoadingCallback;
import org.dorretia.xhfincal.component.base.callback.LoginCallback;

public class BaseLoadSir {
    /**
     * 初始化 LoadSir参数
     */
    public static void init() {
        // This must run before any LoadSir.getDefault().register call, such as the one in
        // BusCoreFragment. Only the callback classes added here can later be passed to
        // showCallback.
        LoadSir.beginBuilder()
                .addCallback(new EmptyActivityCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new EmptyCircleCallback())
                .addCallback(new EmptyCollectionCallback())
                .addCallback(new EmptyDetailCallback())
                .addCallback(new EmptyHistoryCallback())
                .addCallback(new EmptyListCallback())
                .addCallback(new EmptyMessageCallback())
                .addCallback(new EmptyMasterMessageCallback())
                .addCallback(new EmptySearchCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new LoginCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
    }

    /**
     * The null check matters because a fragment whose hasEmptyView returns false keeps loadService
     * null. The same guard is repeated in every method below.
     */
    public static void loadLogin(LoadService loadService) {
        if (loadService != null) loadService.showCallback(LoginCallback.class);
    }

    public static void loadEmpty(LoadService loadService) {
        if (loadService != null) loadService.showCallback(EmptyCallback.class);
    }

    public static void loadEmptySearch(LoadService loadService) {
        if (loadService != null) loadService.showCallback(EmptySearchCallback.class);
    }

    public static void loadEmptyCircle(LoadService loadService) {
        if (loadService != null) loadService.showCallback(EmptyCircleCallback.class);
    }

    public static void loadEmptyActivity(LoadService loadService) {
        if (loadService != null) loadService.showCallback(EmptyActivityCallback.class);
    }

    public static void loadEmptyHistory(LoadService loadService) {
        if (loadService != null) loadService.showCallback(EmptyHistoryCallback.class);
    }

    public static void loadEmptyMessage(LoadService loadService) {
        if (loadService != null) loadService.showCallback(EmptyMessageCallback.class);
    }

    public static void loadEmptyMasterMessage(LoadService loadService) {
        if (loadService != null) loadService.showCallback(EmptyMasterMessageCallback.class);
    }

    public static void loadEmptyCollection(LoadService loadService) {
        if (loadService != null) loadService.showCallback(EmptyCollectionCallback.class);
    }

    public static void loadEmptyList(LoadService loadService) {
        if (loadService != null) loadService.showCallback(EmptyListCallback.class);
    }

    public static void loadEmptyDetail(LoadService loadService) {
        if (loadService != null) loadService.showCallback(EmptyDetailCallback.class);
    }

    /**
     * This is the only method that shows the wrapped real content instead of a callback view, so
     * it is the one to call once data has arrived.
     */
    public static void loadSuccess(LoadService loadService) {
        if (loadService != null) loadService.showSuccess();
    }

    public static void loadError(LoadService loadService) {
        if (loadService != null) loadService.showCallback(ErrorCallback.class);
    }
}
