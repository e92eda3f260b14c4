/*
 * LoadSir state page whose view comes from item_callback_empty_detail; it overrides nothing else.
 */
package org.dorretia.xhfincal.component.base.callback;

import com.kingja.loadsir.callback.Callback;

import org.dorretia.xhfincal.R;

public class EmptyDetailCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.item_callback_empty_detail;
    }
}
