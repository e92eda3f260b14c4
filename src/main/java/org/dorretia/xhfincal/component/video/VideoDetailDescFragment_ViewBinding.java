/*
 * Copies the description fragment's TextView from its inflated view into the tvDesc field and
 * clears it on unbind. Calling unbind twice throws IllegalStateException, because the first call
 * nulls the stored target.
 */
package org.dorretia.xhfincal.component.video;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dorretia.xhfincal.R;

public class VideoDetailDescFragment_ViewBinding implements Unbinder {
    private VideoDetailDescFragment target;
    public VideoDetailDescFragment_ViewBinding(VideoDetailDescFragment target, View source) {
        this.target = target;
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }
    @Override
    public void unbind() {
        VideoDetailDescFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvDesc = null;
    }
}
