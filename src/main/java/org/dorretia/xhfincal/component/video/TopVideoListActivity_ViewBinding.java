/*
 * Binds the top-video activity's list, refresh layout and back button by id, and unbind clears
 * them, throwing if called twice.
 */
package org.dorretia.xhfincal.component.video;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import org.dorretia.xhfincal.R;

public class TopVideoListActivity_ViewBinding implements Unbinder {

    private TopVideoListActivity target;

    public TopVideoListActivity_ViewBinding(TopVideoListActivity activity) {

        // Looks up views from the window's decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    public TopVideoListActivity_ViewBinding(TopVideoListActivity target, View source) {

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", EasyRefreshLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    public void unbind() {

        TopVideoListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clears target before the fields so a repeated call hits the check above.
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.ivBack = null;
    }
}
