package org.dorretia.lib.base;

/**
 * View顶层接口
 */
public interface BaseView<T> {
}
