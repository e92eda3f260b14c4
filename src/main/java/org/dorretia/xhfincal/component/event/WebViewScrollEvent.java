/*
 * Event with a mutable vertical scroll offset, zero until the sender sets it.
 */
package org.dorretia.xhfincal.component.event;

/**
 * webView滚动
 */

public class WebViewScrollEvent {

    public int scrollY = 0;
}
