package org.dorretia.basecore.navigationbar;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A title bar built from a layout and a set of params. With no parent given, the bar is put on
 * top of the activity's layout: as the first child of its root view.
 */
public abstract class AbsNavigationBar<P extends AbsNavigationBar.Builder.AbsNavigationParams> {

    private final P mParams;

    private View mNavigationView;

    /**
     * bindLayoutId and applyView run from this constructor, before the subclass's own fields are
     * set. They should use getParams() only.
     */
    public AbsNavigationBar(P params) {
        this.mParams = params;
        createAndBindView();
    }

    public P getParams() {
        return mParams;
    }

    public abstract int bindLayoutId();

    public abstract void applyView();

    public <T extends View> T findViewById(int viewId) {
        return mNavigationView.findViewById(viewId);
    }

    /**
     * With no parent, mContext must be an Activity whose content view is already set, since its
     * first child becomes the parent.
     */
    private void createAndBindView() {
        ViewGroup parent = mParams.mParent;
        if (parent == null) {
            ViewGroup content = ((Activity) mParams.mContext).findViewById(android.R.id.content);
            parent = (ViewGroup) content.getChildAt(0);
        }
        // Inflated without attaching, so the parent's layout params apply; then it is added as the
        // first child.
        mNavigationView = LayoutInflater.from(mParams.mContext).inflate(bindLayoutId(), parent, false);
        parent.addView(mNavigationView, 0);
        applyView();
    }

    public abstract static class Builder {

        public Builder(Context context, ViewGroup parent) {
        }

        public abstract AbsNavigationBar builder();

        public static class AbsNavigationParams {

            public Context mContext;

            public ViewGroup mParent;

            public AbsNavigationParams(Context context, ViewGroup parent) {
                this.mContext = context;
                this.mParent = parent;
            }
        }
    }
}
