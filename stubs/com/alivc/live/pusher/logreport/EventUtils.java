// Stand-in for the Alibaba Cloud live pusher SDK's log reporting (com.alivc.live.pusher.logreport.EventUtils).
// Reporting is an analytics service: sendUrl sends nothing.
package com.alivc.live.pusher.logreport;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EventUtils {

    public static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static void sendUrl(String url) {
    }
}
