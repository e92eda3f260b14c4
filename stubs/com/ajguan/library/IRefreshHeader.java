// Stand-in for EasyRefreshLayout's header contract (com.ajguan.library, not served): the View given to
// EasyRefreshLayout.setRefreshHeadView implements this and draws the phases it is told about.
package com.ajguan.library;

public interface IRefreshHeader {
    /** Back to idle; the header is hidden above the list. */
    void reset();

    /** The user started pulling the list down. */
    void pull();

    /** The refresh is running; the header stays shown. */
    void refreshing();

    /**
     * The header moved. currentPos / lastPos: how far the list is pulled down now / before, in px;
     * refreshPos: the distance from which a release starts a refresh; isTouch: a finger is moving it.
     */
    void onPositionChange(float currentPos, float lastPos, float refreshPos, boolean isTouch, State state);

    /** refreshComplete() was called; the header is shown briefly, then slides away and is reset. */
    void complete();
}
