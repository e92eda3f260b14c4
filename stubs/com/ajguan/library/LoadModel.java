// Stand-in for EasyRefreshLayout's LoadModel (com.ajguan.library, not served): whether the layout
// itself asks for more when its list is dragged up at its end (NONE: it never does).
package com.ajguan.library;

public enum LoadModel {
    COMMON_MODEL, ADVANCE_MODEL, NONE
}
