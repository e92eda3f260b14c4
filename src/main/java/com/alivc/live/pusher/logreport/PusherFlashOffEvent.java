/*
 * Reports that the flash was switched off: sendEvent URL-encodes an empty argument string, asks
 * PublicPraram for the publisher URL under event code 2011, and passes it to EventUtils.sendUrl.
 */
package com.alivc.live.pusher.logreport;

import android.content.Context;

/**
 * @desr 闪光灯关事件
 **/

public class PusherFlashOffEvent {

    public static class PusherFlashOffArgs{

    }

    public static void sendEvent(PusherFlashOffArgs args, Context context){
        String args_s = getArgsStr(args);
        PublicPraram p = new PublicPraram(context);
        String event = p.getPublisherFinalUrl("2011", args_s);
        EventUtils.sendUrl(event);
    }

    /**
     * args is ignored, so null is accepted here.
     */
    private static String getArgsStr(PusherFlashOffArgs args) {
        StringBuilder sb = new StringBuilder();
        return EventUtils.urlEncode(sb.toString());
    }
}
