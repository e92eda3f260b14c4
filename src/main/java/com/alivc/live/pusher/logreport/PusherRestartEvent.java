/*
 * Reports a push restart together with the full pusher configuration. Callers fill a
 * PusherReStartArgs, and sendEvent flattens every field into one &-joined key=value string. It
 * URL-encodes that string through EventUtils, wraps it into a publisher URL under event code 2004
 * via PublicPraram, and sends it with EventUtils.sendUrl. The fields are public and mutable, so
 * the values sent are whatever the caller set before the call.
 */
package com.alivc.live.pusher.logreport;

import android.content.Context;

/**
 * @des 重新开始推流事件
 **/

public class PusherRestartEvent {

    /**
     * Any field the caller leaves untouched is sent with its default shown here; resolution is the
     * only field that starts as null.
     */
    public static class PusherReStartArgs {

        public PusherReStartArgs(){
        }

        /**
         * Both timestamps are long because millisecond values pass the int limit of about 2.1
         * billion, which is roughly 24.8 days.
         */
        public  long autMs = 0; // Audio Upload Time Ms ，发起音频上传时的更新毫秒时间戳

        public  long vutMs = 0; // Video Upload Time Ms，发起视频上传时的更新毫秒时间戳

        /**
         * A null resolution is appended by StringBuilder as the literal text null.
         */
        public  String resolution = null;   //分辨率

        public  String st = "dual"; //同步前，音视频是否分开推流

        public  boolean ao = false; //OnlyAudio 是纯音频推流吗？(false/true)

        public  boolean he = false; //HardwareEncoder 开启了硬编码吗？ (false/true)

        public  int wc = 0; //WaterMarkCount，水印数量

        public  boolean pum = false; //PreviewUseMirror 镜像预览吗？ (false/true)

        public  int fps = 20; //Fps 帧率

        public  int ivb = 0; //CurVideoBitrate,初始视频总码率

        public  int mavb = 0; //MaxAutoVideoBitrate ,自适应码率最高码率

        public  int mivb = 0; //MinAutoVideoBitrate,自适应码率最低码率

        public  int asr = 32000; //AudioSampleRate,  音频采样率

        public  int po = 0; //initialPreviewOrientation,，采集时重力位置，Home 键位置

        public  int ct = 0; //CameraType，前后摄像头

        public  boolean beauty = true;//美颜开关(false/true)
        
        public  int bw = 50;   //whiteRatio美颜美白

        public  int bbu = 50;  //bBlurStep美颜磨皮

        public  int bs = 50;   //saturationStep美颜饱和

        public  int bbr = 50;  //bBrightnessStep美颜亮度

        public  int br = 50;   //ruddyRatio美颜红润
        
        public  boolean flash = true;//闪光灯开关
    
        public  int crmc = 5;   // ConnectRetryMaxCount 连接重试次数
    
        public  int cri = 0;   //ConnectRetryInterval 连接重试间隔
    
        public  boolean prm = true;  //enableAutoResolution 自动降低分辨率（true/false）
    
        public  int gop = 3;  //VideoEncodeGop 关键帧间隔
    
        public  int utm = 5;  //UpdateTimeMs 更新流状态间隔
    }
    
   

    /**
     * args must be non-null because getArgsStr reads every field; the context is used only to
     * build the PublicPraram.
     */
    public static void sendEvent(PusherReStartArgs args, Context context){
        String args_s = getArgsStr(args);
        PublicPraram p = new PublicPraram(context);
        String event = p.getPublisherFinalUrl("2004", args_s);
        EventUtils.sendUrl(event);
    }

    /**
     * Keys are short wire names, and some differ from their fields: autMs and vutMs are sent as
     * aut and vut. Booleans are written as true or false.
     */
    private static String getArgsStr(PusherReStartArgs args) {
        StringBuilder sb = new StringBuilder();
        sb.append("aut=");
        sb.append(args.autMs);
        sb.append("&");

        sb.append("vut=");
        sb.append(args.vutMs);
        sb.append("&");

        sb.append("resolution=");
        sb.append(args.resolution);
        sb.append("&");

        sb.append("st=");
        sb.append(args.st);
        sb.append("&");

        sb.append("ao=");
        sb.append(args.ao);
        sb.append("&");

        sb.append("he=");
        sb.append(args.he);
        sb.append("&");

        sb.append("wc=");
        sb.append(args.wc);
        sb.append("&");

        sb.append("fps=");
        sb.append(args.fps);
        sb.append("&");

        sb.append("ivb=");
        sb.append(args.ivb);
        sb.append("&");

        sb.append("mavb=");
        sb.append(args.mavb);
        sb.append("&");


        sb.append("mivb=");
        sb.append(args.mivb);
        sb.append("&");

        sb.append("asr=");
        sb.append(args.asr);
        sb.append("&");

        // pum is sent after asr, not next to wc where it is declared, so the wire order differs
        // from the declaration order.
        sb.append("pum=");
        sb.append(args.pum);
        sb.append("&");


        sb.append("po=");
        sb.append(args.po);
        sb.append("&");


        sb.append("ct=");
        sb.append(args.ct);
        sb.append("&");


        sb.append("beauty=");
        sb.append(args.beauty);
        sb.append("&");


        sb.append("bw=");
        sb.append(args.bw);
        sb.append("&");

        sb.append("bbu=");
        sb.append(args.bbu);
        sb.append("&");


        sb.append("bs=");
        sb.append(args.bs);
        sb.append("&");

        sb.append("bbr=");
        sb.append(args.bbr);
        sb.append("&");

        sb.append("br=");
        sb.append(args.br);
        sb.append("&");
    
    
        sb.append("flash=");
        sb.append(args.flash);
        sb.append("&");
    
    
        sb.append("crmc=");
        sb.append(args.crmc);
        sb.append("&");
    
    
        sb.append("cri=");
        sb.append(args.cri);
        sb.append("&");
    
    
        sb.append("prm=");
        sb.append(args.prm);
        sb.append("&");
    
    
    
        sb.append("gop=");
        sb.append(args.gop);
        sb.append("&");
    
        // The last pair has no trailing &, so the query never ends in a separator.
        sb.append("utm=");
        sb.append(args.utm);
    
        return EventUtils.urlEncode(sb.toString());
    }
    
}
