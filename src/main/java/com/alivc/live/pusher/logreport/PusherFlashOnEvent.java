/*
 * Reports that the flash was switched on: sendEvent URL-encodes an empty argument string, asks
 * PublicPraram for the publisher URL under event code 2009, and passes it to EventUtils.sendUrl.
 */
package com.alivc.live.pusher.logreport;

import android.content.Context;

/**
 * @des 闪光灯开事件
 **/

public class PusherFlashOnEvent {

    public static class PusherFlashOnArgs{

    }


    public static void sendEvent(PusherFlashOnArgs args, Context context){
        String args_s = getArgsStr(args);
        PublicPraram p = new PublicPraram(context);
        String event = p.getPublisherFinalUrl("2009", args_s);
        EventUtils.sendUrl(event);
    }

    /**
     * args is ignored, so null is accepted here.
     */
    private static String getArgsStr(PusherFlashOnArgs args) {
        StringBuilder sb = new StringBuilder();
        return EventUtils.urlEncode(sb.toString());
    }


}
