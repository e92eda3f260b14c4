/*
 * Callback contract that receives either the response entity or an error message.
 */
package org.dorretia.lib.base;

/**
 * <p>数据回调接口，返回code，和msg
 *
 */
public interface BaseCallback<T> {
    void success(BaseEntity<T> response);
    void fail(String msg);
}
