/*
 * Sets the contract for fetching a platform's user info by its name and for passing activity
 * results on so Umeng can finish the flow.
 */
package org.telvotix.lib.umshare.util;

import android.app.Activity;
import android.content.Intent;

public interface UMShareApi {
    void getPlatformInfo(Activity activity, @ShareType String plat, ShareAuthListener authListener);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
