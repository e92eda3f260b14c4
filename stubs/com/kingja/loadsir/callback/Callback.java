// Stand-in for LoadSir's callback.Callback (com.kingja.loadsir, not served): one page state (loading,
// empty, error...) whose layout LoadService shows over the target view; a tap on it asks for a reload
// unless onReloadEvent consumes it.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    protected abstract int onCreateView();

    /** Called each time the state's view has been built, before it is shown. */
    protected void onViewCreate(Context context, View view) {
    }

    /** Return true to consume the tap, so no reload is asked for. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Called when another state (or the content) replaces this one. */
    public void onDetach() {
    }

    /** Builds the state's view inside parent; used by LoadService each time the state is shown. */
    public View createRootView(ViewGroup parent, final OnReloadListener onReloadListener) {
        final Context context = parent.getContext();
        final View view = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
        view.setOnClickListener(v -> {
            if (onReloadEvent(context, view)) return;
            if (onReloadListener != null) onReloadListener.onReload(v);
        });
        onViewCreate(context, view);
        return view;
    }
}
