/*
 * Attaches a CompereFragment's RecyclerView and empty-state layout to its fields by id lookup in
 * the inflated source view, failing if either view is absent. unbind then nulls those fields and
 * the kept target, which makes a second unbind throw.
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

public class CompereFragment_ViewBinding<T extends CompereFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CompereFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the layout has no view with this id or it has another
        // type, so the layout and the field type must stay in step.
        target.ptrLst = Utils.findRequiredViewAsType(source, R.id.ptr_lst, "field 'ptrLst'", RecyclerView.class);
        target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", AutoLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ptrLst = null;
        target.mLayoutEmpty = null;

        this.target = null;
    }
}
