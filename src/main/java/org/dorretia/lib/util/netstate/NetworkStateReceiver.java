/*
 * Turns each connectivity-change broadcast into one callback per registered observer: onConnect
 * with the current network type when NetWorkUtils reports a connection, otherwise onDisConnect.
 * Observers sit in a static list shared by every receiver instance, and each one is added at most
 * once.
 */
package org.dorretia.lib.util.netstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the connectivity broadcast and tells the registered observers whether the device is
 * connected now.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    private static final List<NetChangeObserver> sObservers = new ArrayList<>();

    public static void registerObserver(NetChangeObserver observer) {
        if (!sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        if (NetWorkUtils.isConnected(context)) {
            NetWorkUtils.NetworkType type = NetWorkUtils.getNetworkType(context);
            // Iterating over a copy lets an observer register another observer from its callback
            // without a ConcurrentModificationException; the newcomer is first told on the next
            // broadcast.
            for (NetChangeObserver observer : new ArrayList<>(sObservers)) {
                observer.onConnect(type);
            }
        } else {
            for (NetChangeObserver observer : new ArrayList<>(sObservers)) {
                observer.onDisConnect();
            }
        }
    }
}
