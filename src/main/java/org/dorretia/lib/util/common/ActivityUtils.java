/*
 * Starts an activity by class from a Context, copying an optional Bundle into the intent's extras.
 */
package org.dorretia.lib.util.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityUtils {

    public static void goToOtherActivity(Context context, Class<?> cls) {
        // Passes a null bundle, so the intent carries no extras.
        goToOtherActivity(context, cls, null);
    }

    /**
     * Starts the activity with the bundle as its extras.
     */
    public static void goToOtherActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
