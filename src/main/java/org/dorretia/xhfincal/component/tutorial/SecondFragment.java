/*
 * Gives the second tutorial page its layout through BusCoreFragment; the view and data setup hooks
 * are empty, so the page is static.
 */
package org.dorretia.xhfincal.component.tutorial;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BusCoreFragment;

public class SecondFragment extends BusCoreFragment {
    @Override
    protected int getContentView() {
        return R.layout.fragment_tutorial_second;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
