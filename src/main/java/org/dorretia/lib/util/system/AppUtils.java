package org.dorretia.lib.util.system;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppUtils {

    /**
     * Whether the installed app was built debuggable.
     */
    public static boolean isAppDebug(Context context) {
        // Reads the debuggable flag of the installed package, not a build constant.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
