/*
 * Connects the news-flash fragment's list and refresh-layout fields to the views with ids
 * recycler_view and swipe_layout, and clears both fields again on unbind.
 */
package org.dorretia.xhfincal.component.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import org.dorretia.xhfincal.R;

public class KuaiXunNewsFragment_ViewBinding implements Unbinder {
    private KuaiXunNewsFragment target;

    public KuaiXunNewsFragment_ViewBinding(KuaiXunNewsFragment target, View source) {
        this.target = target;

        // Both lookups are required; the field text names the field in the error raised when a
        // view is absent or has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", EasyRefreshLayout.class);
    }

    @Override
    public void unbind() {
        KuaiXunNewsFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
