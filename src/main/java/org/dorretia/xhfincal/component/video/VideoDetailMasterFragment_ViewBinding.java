/*
 * Copies the master fragment's RecyclerView and EasyRefreshLayout from its inflated view into the
 * fragment's fields, and nulls them on unbind.
 */
package org.dorretia.xhfincal.component.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import org.dorretia.xhfincal.R;

public class VideoDetailMasterFragment_ViewBinding implements Unbinder {
    private VideoDetailMasterFragment target;
    public VideoDetailMasterFragment_ViewBinding(VideoDetailMasterFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", EasyRefreshLayout.class);
    }
    @Override
    public void unbind() {
        VideoDetailMasterFragment target = this.target;
        // Unbinding twice throws, because the first call clears the stored target before nulling
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
