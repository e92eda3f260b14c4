package org.dorretia.xhfincal.component.event;

/**
 * 专题点击
 */

public class SpecialChildTitleClickedEvent {
}
