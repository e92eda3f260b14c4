// Stand-in for Qiniu's camera streaming SDK (com.qiniu.pili.droid.streaming): the encoding profile and publish address.
package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Setters only store values and return this; setPublishUrl alone checks input, throwing
 * URISyntaxException when URI rejects the string.
 */
public class StreamingProfile {
    int videoQuality;
    int audioQuality;
    int encodingSizeLevel;
    EncoderRCModes encoderRCMode;
    URI publishUrl;

    public enum EncoderRCModes {
        QUALITY_PRIORITY
    }

    public static class StreamStatus {
    }

    public StreamingProfile setVideoQuality(int quality) {
        videoQuality = quality;
        return this;
    }

    public StreamingProfile setAudioQuality(int quality) {
        audioQuality = quality;
        return this;
    }

    public StreamingProfile setEncodingSizeLevel(int level) {
        encodingSizeLevel = level;
        return this;
    }

    public StreamingProfile setEncoderRCMode(EncoderRCModes mode) {
        encoderRCMode = mode;
        return this;
    }

    public StreamingProfile setPublishUrl(String url) throws URISyntaxException {
        publishUrl = new URI(url);
        return this;
    }
}
