// Stand-in for EasyRefreshLayout's header State (com.ajguan.library, not served): the phase of a pull
// to refresh, as EasyRefreshLayout reports it to its IRefreshHeader.
package com.ajguan.library;

public enum State {
    RESET, PULL, REFRESHING, COMPLETE
}
