// Stand-in for Qiniu's camera streaming SDK (com.qiniu.pili.droid.streaming): told of state changes.
package com.qiniu.pili.droid.streaming;

public interface StreamingStateChangedListener {

    void onStateChanged(StreamingState state, Object extra);
}
