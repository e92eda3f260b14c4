/*
 * Holds the Android Application object in a static field, reads the debug flag, starts network
 * monitoring and sets a default font at startup. Network changes reach onConnect and onDisConnect
 * through an observer handed to NetworkStateReceiver. These methods update networkAvailable and
 * forward the event to currentActivity when one is set.
 */
package org.dorretia.lib.base;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import org.dorretia.lib.R;
import org.dorretia.lib.util.netstate.NetChangeObserver;
import org.dorretia.lib.util.netstate.NetWorkUtils;
import org.dorretia.lib.util.netstate.NetworkStateReceiver;
import org.dorretia.lib.util.system.AppUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends Application {
    private static App mApplication;

    /**
     * 当前启动Activity
     */
    BaseActivity currentActivity;
    /**
     * 网络监听
     */
    private NetChangeObserver netChangeObserver;
    /**
     * 是否有网络
     */
    private Boolean networkAvailable = false;
    public static boolean DEBUG;
    public static boolean isNetworkConnect;
    public static boolean isNewMessage;
    public static String token = "";
    public static String appBaseUrl = "";
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before initNetwork and init, so getInstance already returns this instance while
        // they run.
        mApplication = this;
        DEBUG = AppUtils.isAppDebug(this);
        initNetwork();
        init();
    }

    private void init() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("pingfang_medium.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
    }


    public static App getInstance() {
        return mApplication;
    }

    /**
     * 初始化网络相关
     */
    private void initNetwork() {
        // Reads the current state once, so the flag is right before any connectivity broadcast
        // arrives.
        networkAvailable = NetWorkUtils.isConnected(getApplicationContext());
        netChangeObserver = new NetChangeObserver() {
            @Override
            public void onConnect(NetWorkUtils.NetworkType type) {
                App.this.onConnect(type);
            }

            @Override
            public void onDisConnect() {
                App.this.onDisConnect();
            }
        };

        NetworkStateReceiver.registerObserver(netChangeObserver);
        // Registers a receiver for ConnectivityManager.CONNECTIVITY_ACTION broadcasts, after the
        // observer has been handed to NetworkStateReceiver.
        registerReceiver(new NetworkStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * 网络断开
     */
    public void onDisConnect() {
        networkAvailable = false;
        // With no current activity, only the flag changes and the event is not forwarded.
        if (currentActivity != null) {
            currentActivity.onDisConnect();
        }
    }

    /**
     * 网络连接
     */
    protected void onConnect(NetWorkUtils.NetworkType type) {
        // Mirrors onDisConnect, and also passes the connection type to the activity.
        networkAvailable = true;
        if (currentActivity != null) {
            currentActivity.onConnect(type);
        }
    }
}
