/*
 * Fills and clears TestFragment's two view fields. The constructor looks up the list and the
 * status-bar spacer by id in the given root and assigns them to the target. unbind sets them, and
 * the stored target, back to null.
 */
package org.dorretia.xhfincal.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLinearLayout;

import org.dorretia.xhfincal.R;

public class TestFragment_ViewBinding<T extends TestFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TestFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.lstTuijian = Utils.findRequiredViewAsType(source, R.id.lst_tuijian, "field 'lstTuijian'", PullToRefreshListView.class);
        target.bgLayout = Utils.findRequiredViewAsType(source, R.id.bg_layout, "field 'bgLayout'", AutoLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lstTuijian = null;
        target.bgLayout = null;

        this.target = null;
    }
}
