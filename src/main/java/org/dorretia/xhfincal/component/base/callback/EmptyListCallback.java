/*
 * LoadSir state page whose view comes from item_callback_empty_list; BaseLoadSir.loadEmptyList is
 * what selects it.
 */
package org.dorretia.xhfincal.component.base.callback;

import com.kingja.loadsir.callback.Callback;

import org.dorretia.xhfincal.R;

public class EmptyListCallback extends Callback {


    @Override
    protected int onCreateView() {
        return R.layout.item_callback_empty_list;
    }
}
