// Stand-in for Qiniu's camera streaming SDK (com.qiniu.pili.droid.streaming): the encoder choice.
package com.qiniu.pili.droid.streaming;

/**
 * Only the software codec is offered here; the SDK also has hardware codec types.
 */
public enum AVCodecType {
    SW_VIDEO_WITH_SW_AUDIO_CODEC
}
