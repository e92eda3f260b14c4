/*
 * Event delivering flash news items; the list is stored and returned as the same reference,
 * without copying, and may be null.
 */
package org.dorretia.xhfincal.component.event;

import java.util.List;

import org.dorretia.xhfincal.component.model.beans.home.KuaixunItemResult;

/**
 * 快讯列表
 */

public class KuaixunTopListEvent {

    private List<KuaixunItemResult> list;

    public KuaixunTopListEvent(List<KuaixunItemResult> list) {
        this.list = list;
    }

    public List<KuaixunItemResult> getList() {
        return list;
    }
}
