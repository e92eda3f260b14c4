/*
 * Callback pair delivering channel information as a wrapped ListChannel, or an error message
 * string on failure.
 */
package org.dorretia.xhfincal.homepage.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.homepage.bean.ListChannel;

/**
 * 获取频道基本信息的View
 */

public interface PageChannnelView  {
    void showPageChannnelResult(BaseEntity<ListChannel> listChannelBaseEntity);

    void showPageChannnelError(String error);
}
