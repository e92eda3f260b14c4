/*
 * Callback contract: an implementation receives a data string together with a CallBackFunction.
 */
package org.dorretia.xhfincal.utils.bridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
