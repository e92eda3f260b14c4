/*
 * Picks the IM app key by build mode: getAppKey returns APP_KEY_TEST while BaseApp.DEBUG is true
 * and APP_KEY otherwise.
 */
package org.dorretia.xhfincal.base;

/**
 * 用于保存服务器相关信息，应该存储在服务器端，此处是模拟存储在客户端
 */
public class FakeServer {

    public static final String APP_KEY_TEST = "YOUR_RONGCLOUD_APP_KEY_TEST";
    public static final String APP_KEY = "YOUR_RONGCLOUD_APP_KEY";

    /**
     * 获取APP KEY，用于与融云连接
     *
     * @return
     */
    public static String getAppKey() {
        return BaseApp.DEBUG ? APP_KEY_TEST : APP_KEY;
    }

}
