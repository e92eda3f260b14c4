// Stand-in for Qiniu's camera streaming SDK (com.qiniu.pili.droid.streaming): told of recorded audio (never, since nothing records).
package com.qiniu.pili.droid.streaming;

import java.nio.ByteBuffer;

public interface AudioSourceCallback {

    void onAudioSourceAvailable(ByteBuffer srcBuffer, int size, long tsInNanoTime, boolean isEof);
}
