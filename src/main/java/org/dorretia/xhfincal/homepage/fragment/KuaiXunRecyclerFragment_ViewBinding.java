/*
 * Generated ButterKnife binder for the fragment. The constructor looks up the list, the day header
 * and the frame layout by id and fails if any of them is missing. unbind sets those fields back to
 * null, and a second call throws.
 */
package org.dorretia.xhfincal.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoFrameLayout;

import org.dorretia.xhfincal.R;

public class KuaiXunRecyclerFragment_ViewBinding<T extends KuaiXunRecyclerFragment> implements Unbinder {
    /**
     * Set to null by unbind, which is how repeated unbinding is detected.
     */
    protected T target;


    @UiThread
    public KuaiXunRecyclerFragment_ViewBinding(T target, View source) {

        this.target = target;

        // The description string names the field in the error raised when the view is missing or
        // has the wrong type.
        target.lstKuaixun = Utils.findRequiredViewAsType(source, R.id.lst_kuaixun, "field 'lstKuaixun'", RecyclerView.class);
        target.tvShowWhichDay = Utils.findRequiredViewAsType(source, R.id.tv_show_which_day, "field 'tvShowWhichDay'", TextView.class);
        target.layoutKuaixun = Utils.findRequiredViewAsType(source, R.id.layout_kuaixun, "field 'layoutKuaixun'", AutoFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lstKuaixun = null;
        target.tvShowWhichDay = null;
        target.layoutKuaixun = null;


        this.target = null;
    }
}
