/*
 * Status code and message fields that BaseDataResult and BaseListResult inherit.
 */
package org.dorretia.xhfincal.component.model;

public class BaseResult {
    public int code;//状态码

    public String msg;//错误消息
}
