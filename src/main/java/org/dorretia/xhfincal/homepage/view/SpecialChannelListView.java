/*
 * Callback pair delivering the special channel list as a wrapped list of channel beans, or an
 * error message.
 */
package org.dorretia.xhfincal.homepage.view;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.homepage.bean.ChannelBean;

/**
 * 专栏栏目列表View
 */
public interface SpecialChannelListView {
    void showSpecialChannelListResult(BaseEntity<List<ChannelBean>> listBaseEntity);

    void showSpecialChannelListError(String error);
}
