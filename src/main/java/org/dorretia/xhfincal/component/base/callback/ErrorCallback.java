/*
 * LoadSir state page whose view comes from item_callback_error; BaseLoadSir.loadError is what
 * selects it.
 */
package org.dorretia.xhfincal.component.base.callback;

import com.kingja.loadsir.callback.Callback;

import org.dorretia.xhfincal.R;

public class ErrorCallback extends Callback {


    @Override
    protected int onCreateView() {
        return R.layout.item_callback_error;
    }
}
