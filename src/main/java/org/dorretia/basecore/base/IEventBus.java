package org.dorretia.basecore.base;

/**
 * 实现该接口的BaseCoreActivity和BaseCoreFragment子类会自动进行EventBus注册
 */
public interface IEventBus {
}
