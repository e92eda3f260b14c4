/*
 * Binds RecommendFragment's list and refresh layout by id from the given root view, failing if
 * either is missing. unbind nulls both fields and detaches the binding.
 */
package org.dorretia.xhfincal.component.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import org.dorretia.xhfincal.R;

public class RecommendFragment_ViewBinding implements Unbinder {
    private RecommendFragment target;

    public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", EasyRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RecommendFragment target = this.target;
        // A second unbind finds target already null and fails with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
