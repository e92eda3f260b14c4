// Stand-in for the UMeng share SDK's DeviceConfig (com.umeng.socialize.utils): the application context,
// set by UMShareAPI.get.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
