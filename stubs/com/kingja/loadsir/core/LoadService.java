// Stand-in for LoadSir's core.LoadService (com.kingja.loadsir, not served): puts a FrameLayout (the
// load layout) where the target view was, keeps the target inside it, and switches between the
// target (success) and the layout of one registered Callback.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService {
    private final FrameLayout loadLayout;
    private final View successView;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private Callback current;
    private View currentView;

    LoadService(Object target, Callback.OnReloadListener onReloadListener, List<Callback> registered,
                Class<? extends Callback> defaultCallback) {
        ViewGroup parent;
        if (target instanceof Activity) {
            parent = ((Activity) target).findViewById(android.R.id.content);
            successView = parent.getChildAt(0);
        } else if (target instanceof View) {
            successView = (View) target;
            parent = (ViewGroup) successView.getParent();
        } else {
            throw new IllegalArgumentException("LoadSir target must be an Activity or a View");
        }
        this.onReloadListener = onReloadListener;
        Context context = successView.getContext();
        loadLayout = new FrameLayout(context);
        if (parent != null) {
            int index = parent.indexOfChild(successView);
            ViewGroup.LayoutParams lp = successView.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, lp);
        }
        loadLayout.addView(successView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (Callback callback : registered) {
            callbacks.put(callback.getClass(), newInstance(callback));
        }
        if (defaultCallback != null) showCallback(defaultCallback);
    }

    // Each load layout gets its own callback objects, since callbacks keep state of their views.
    private static Callback newInstance(Callback prototype) {
        // LoadSir copies each registered callback by serializing it, so values set on the
        // registered object carry over. This stub builds a fresh object with the no-argument
        // constructor, so those values are not kept. It shares the registered object itself when
        // there is no such constructor.
        try {
            Constructor<? extends Callback> constructor = prototype.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            return prototype;
        }
    }

    public void showCallback(Class<? extends Callback> callbackClass) {
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            throw new IllegalArgumentException("No " + callbackClass.getSimpleName() + " registered in LoadSir");
        }
        if (callback == current) return;
        hideCurrent();
        current = callback;
        currentView = callback.createRootView(loadLayout, onReloadListener);
        successView.setVisibility(View.GONE);
        loadLayout.addView(currentView);
    }

    public void showSuccess() {
        hideCurrent();
        successView.setVisibility(View.VISIBLE);
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    private void hideCurrent() {
        if (current == null) return;
        current.onDetach();
        loadLayout.removeView(currentView);
        current = null;
        currentView = null;
    }
}
