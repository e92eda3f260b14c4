/*
 * Callback contract extending BaseView: one method receives a wrapped list of all-channel beans,
 * the other an error message string.
 */
package org.dorretia.xhfincal.homepage.view;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.base.BaseView;
import org.dorretia.xhfincal.homepage.bean.AllChannelBean;

public interface AllChannelView extends BaseView {
    void showAllChannelResult(BaseEntity<List<AllChannelBean>> allChannelBeanBaseEntity);

    void showAllChannelError(String error);
}
