// Stand-in for Qiniu's camera streaming SDK (com.qiniu.pili.droid.streaming): told of the stream's bitrate and fps (never, since nothing streams).
package com.qiniu.pili.droid.streaming;

public interface StreamStatusCallback {

    void notifyStreamStatusChanged(StreamingProfile.StreamStatus status);
}
