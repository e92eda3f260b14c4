/*
 * Reports beauty filter settings: sendEvent serializes the five values of a PusherBeautyOnArgs
 * into a key=value query, URL-encodes it through EventUtils, builds the publisher URL under event
 * code 2005 via PublicPraram, and sends it with EventUtils.sendUrl.
 */
package com.alivc.live.pusher.logreport;

import android.content.Context;

/**
 * @des 美颜参数设置事件
 **/

public class PusherBeautyOnEvent {
    
    
    public static class PusherBeautyOnArgs {
    
        public PusherBeautyOnArgs(){
        }
    
        public  int saturation = 0; //饱和度

        public  int brightness = 20; //亮度

        public  int whitening = 50; //美白

        public  int sk = 50; //磨皮

        public  int ruddy = 50; //红润
    }
    
    public static void sendEvent(PusherBeautyOnArgs args, Context context){
        String args_s = getArgsStr(args);
        PublicPraram p = new PublicPraram(context);
        String event = p.getPublisherFinalUrl("2005", args_s);
        EventUtils.sendUrl(event);
    }

    /**
     * args must be non-null because every field is read; pairs are joined with & in a fixed order,
     * so the defaults give saturation=0&brightness=20&whitening=50&sk=50&ruddy=50 before encoding.
     */
    private static String getArgsStr(PusherBeautyOnArgs args) {
        StringBuilder sb = new StringBuilder();
        sb.append("saturation=");
        sb.append(args.saturation);
        sb.append("&");

        sb.append("brightness=");
        sb.append(args.brightness);
        sb.append("&");

        sb.append("whitening=");
        sb.append(args.whitening);
        sb.append("&");

        sb.append("sk=");
        sb.append(args.sk);
        sb.append("&");

        sb.append("ruddy=");
        sb.append(args.ruddy);

        return EventUtils.urlEncode(sb.toString());
    }

    
    
}
