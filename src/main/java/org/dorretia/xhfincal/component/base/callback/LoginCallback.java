/*
 * LoadSir state page inflated from item_callback_login, shown through BaseLoadSir.loadLogin when a
 * user is not logged in.
 */
package org.dorretia.xhfincal.component.base.callback;

import com.kingja.loadsir.callback.Callback;

import org.dorretia.xhfincal.R;

public class LoginCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.item_callback_login;
    }
}
