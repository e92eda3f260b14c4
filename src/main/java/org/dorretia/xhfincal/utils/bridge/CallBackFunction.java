package org.dorretia.xhfincal.utils.bridge;

/**
 * Sends an answer back across the bridge to the page.
 */
public interface CallBackFunction {
    /**
     * For callbacks made by keep, data reaches the page as one quoted string.
     */
    void onCallBack(String data);
}
