// Stand-in for Qiniu's camera streaming SDK (com.qiniu.pili.droid.streaming): the states the streaming manager reports.
package com.qiniu.pili.droid.streaming;

public enum StreamingState {
    PREPARING,
    READY,
    CONNECTING,
    STREAMING,
    SHUTDOWN,
    IOERROR,
    OPEN_CAMERA_FAIL,
    DISCONNECTED,
    TORCH_INFO
}
