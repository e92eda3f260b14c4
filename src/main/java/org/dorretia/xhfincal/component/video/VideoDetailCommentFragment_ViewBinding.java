/*
 * Copies the comment fragment's RecyclerView and EasyRefreshLayout from its inflated view into the
 * fragment's fields, and clears them again on unbind. It keeps the target so that unbind knows
 * which fragment to clear.
 */
package org.dorretia.xhfincal.component.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import org.dorretia.xhfincal.R;

public class VideoDetailCommentFragment_ViewBinding implements Unbinder {
    private VideoDetailCommentFragment target;
    public VideoDetailCommentFragment_ViewBinding(VideoDetailCommentFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", EasyRefreshLayout.class);
    }
    @Override
    public void unbind() {
        VideoDetailCommentFragment target = this.target;
        // A second unbind fails fast, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
