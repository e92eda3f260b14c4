/*
 * Event holding the text of a clicked flash news item, fixed at construction.
 */
package org.dorretia.xhfincal.component.event;

/**
 * 快讯点击
 */

public class KuaixunClickedEvent {

    private String text;

    public KuaixunClickedEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
