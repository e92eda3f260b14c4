/*
 * Binds the list and empty-state views of a ChatRoomFragment by looking them up by id in the given
 * source view and assigning them to the fragment's fields. Construction must come after the layout
 * is inflated; unbind clears the fields and the stored target so the fragment's views can be
 * released, and it may run only once.
 */
package org.dorretia.xhfincal.common.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;

import org.dorretia.xhfincal.R;

public class ChatRoomFragment_ViewBinding<T extends ChatRoomFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ChatRoomFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.ptrLst = Utils.findRequiredViewAsType(source, R.id.ptr_lst, "field 'ptrLst'", RecyclerView.class);
        target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", AutoLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ptrLst = null;
        target.mLayoutEmpty = null;

        this.target = null;
    }
}
