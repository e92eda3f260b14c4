/*
 * Event with a mutable tab position, zero until the sender sets it.
 */
package org.dorretia.xhfincal.component.event;

/**
 * tab变化
 */

public class TabChangeEvent {
    public int curPos = 0;
}
