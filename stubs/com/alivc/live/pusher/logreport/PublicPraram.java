// Stand-in for the Alibaba Cloud live pusher SDK's log reporting (com.alivc.live.pusher.logreport.PublicPraram):
// builds the report line for an event from the app's package and the event's arguments.
package com.alivc.live.pusher.logreport;

import android.content.Context;

public class PublicPraram {
    private final String packageName;

    public PublicPraram(Context context) {
        packageName = context.getPackageName();
    }

    public String getPublisherFinalUrl(String eventId, String args) {
        return "e=" + eventId + "&app=" + EventUtils.urlEncode(packageName) + "&t=" + System.currentTimeMillis()
                + "&args=" + args;
    }
}
