/*
 * Callback pair delivering a wrapped list of sub-channel beans as the success result, or an error
 * message string.
 */
package org.dorretia.xhfincal.homepage.view;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.homepage.bean.SubChannelBean;

/**
 * 可以获取横版首页栏目列表和订阅的父栏目列表
 */
public interface IdxHengChannelView {
    void showIdxHengChannelResult(BaseEntity<List<SubChannelBean>> children);

    void showIdxHengChannelError(String error);
}
