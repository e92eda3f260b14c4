/*
 * Callbacks for subscribing to or cancelling an item by id and list position, plus empty data.
 */
package org.dorretia.xhfincal.circle.listener;

public interface OnSubscribeStateChangListener {
    void onSubscribe(String id,int position);

    void onCancelSubscribe(String id,int position);

    void onEmptyData();
}
