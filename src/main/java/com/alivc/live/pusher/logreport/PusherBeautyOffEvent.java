/*
 * Reports that beauty filtering was switched off: sendEvent URL-encodes an empty argument string,
 * asks PublicPraram for the publisher URL under event code 2006, and passes it to
 * EventUtils.sendUrl.
 */
package com.alivc.live.pusher.logreport;

import android.content.Context;

/**
 * @des 美颜关事件
 **/
public class PusherBeautyOffEvent {
    
    public static class PusherBeautyOffArgs{
    }
    
    public static void sendEvent(PusherBeautyOffArgs args, Context context){
        String args_s = getArgsStr(args);
        PublicPraram p = new PublicPraram(context);
        String event = p.getPublisherFinalUrl("2006", args_s);
        EventUtils.sendUrl(event);
    }

    /**
     * args is ignored, so null is accepted here.
     */
    private static String getArgsStr(PusherBeautyOffArgs args) {
        StringBuilder sb = new StringBuilder();
        return EventUtils.urlEncode(sb.toString());
    }

}
