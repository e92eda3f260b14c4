/*
 * Answers connectivity questions from the ConnectivityManager's active network: whether it is
 * connected, and whether it is Wi-Fi, mobile or something else. Both public methods go through
 * getActiveNetworkInfo, which yields null when the service or an active network is absent; they
 * treat null as not connected or as NETWORK_OTHER.
 */
package org.dorretia.lib.util.netstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {

    public enum NetworkType {
        NETWORK_WIFI,
        NETWORK_MOBILE,
        NETWORK_OTHER
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * The type of the active network; a caller asks this only while connected.
     */
    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.NETWORK_WIFI;
        } else if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.NETWORK_MOBILE;
        }
        // This is also the result when there is no active network at all, so NETWORK_OTHER does
        // not by itself prove a connection.
        return NetworkType.NETWORK_OTHER;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
