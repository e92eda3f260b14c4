/*
 * Receives wake-up link data: bound data first, then channel code.
 */
package org.dorretia.applinkutil.callback;

public interface OpenInstallWakeUpCallback {
    void onWakeUp(String bindData,String channelCode);
}
