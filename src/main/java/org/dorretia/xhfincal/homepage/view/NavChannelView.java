/*
 * Callback pair delivering the navigation channels as a wrapped list of all-channel beans, or an
 * error message.
 */
package org.dorretia.xhfincal.homepage.view;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.homepage.bean.AllChannelBean;

public interface NavChannelView {
    void showNavChannelResult(BaseEntity<List<AllChannelBean>> listBaseEntity);

    void showNavChannelError(String error);
}
