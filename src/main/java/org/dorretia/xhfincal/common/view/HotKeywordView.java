/*
 * Receives either a BaseEntity wrapping a list of keyword strings or a plain error message from
 * its request.
 */
package org.dorretia.xhfincal.common.view;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;

public interface HotKeywordView {

    /**
     * 热门关键字
     *
     * @param baseEntity
     */
    void showHotKeywordResult(BaseEntity<List<String>> baseEntity);

    /**
     * 显示热门关键字错误
     *
     * @param msg
     */
    void showHotKeywordError(String msg);

}
