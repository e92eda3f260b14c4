/*
 * Binds the seven image fields of SplashThirdFragment to views found in a source view, and clears
 * them again on unbind. The constructor fills the fields once, and unbind may be called only once
 * after that.
 */
package org.dorretia.xhfincal.splash.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dorretia.xhfincal.R;

public class SplashThirdFragment_ViewBinding<T extends SplashThirdFragment> implements Unbinder {

    /**
     * Fragment whose fields are filled; unbind sets it to null, which marks the binding as
     * cleared.
     */
    protected T target;

    @UiThread
    public SplashThirdFragment_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from source or the view is not an ImageView, so a
        // layout missing any of these ids fails at bind time.
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        target.ivPeople1 = Utils.findRequiredViewAsType(source, R.id.iv_people1, "field 'ivPeople1'", ImageView.class);
        target.ivPeople2 = Utils.findRequiredViewAsType(source, R.id.iv_people2, "field 'ivPeople2'", ImageView.class);
        target.ivPeople3 = Utils.findRequiredViewAsType(source, R.id.iv_people3, "field 'ivPeople3'", ImageView.class);
        target.ivPeople4 = Utils.findRequiredViewAsType(source, R.id.iv_people4, "field 'ivPeople4'", ImageView.class);
        target.ivPeople5 = Utils.findRequiredViewAsType(source, R.id.iv_people5, "field 'ivPeople5'", ImageView.class);
        target.ivPeople6 = Utils.findRequiredViewAsType(source, R.id.iv_people6, "field 'ivPeople6'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivPhone = null;
        target.ivPeople1 = null;
        target.ivPeople2 = null;
        target.ivPeople3 = null;
        target.ivPeople4 = null;
        target.ivPeople5 = null;
        target.ivPeople6 = null;

        this.target = null;
    }
}
