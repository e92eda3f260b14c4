package org.dorretia.lib.util.netstate;

/**
 * @description: 网络状态改变的观察者
 */
public interface NetChangeObserver {
    /**
     * 当网络状态发生改变回调
     *
     * @param type 网络类型
     */
    void onConnect(NetWorkUtils.NetworkType type);

    /**
     * 网络断开回调
     */
    void onDisConnect();
}
