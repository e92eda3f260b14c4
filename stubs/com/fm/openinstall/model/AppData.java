// Stand-in for OpenInstall's AppData (com.fm.openinstall.model): the channel and bound data of an install or
// wake-up.
package com.fm.openinstall.model;

import android.text.TextUtils;

public class AppData {
    private final String channel;
    private final String data;

    public AppData(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(channel) && TextUtils.isEmpty(data);
    }
}
