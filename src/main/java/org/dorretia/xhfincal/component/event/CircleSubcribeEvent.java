package org.dorretia.xhfincal.component.event;

/**
 * 圈子订阅
 */

public class CircleSubcribeEvent {
}
