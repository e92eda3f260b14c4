/*
 * Checks the app-wide login flag: when it is set, returns true; otherwise it opens the login
 * screen from the given context and returns false.
 */
package org.dorretia.xhfincal.utils;

import android.content.Context;

import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.loginAndRegister.activity.LoginActivity;

public class LoginUtils {

	public static boolean isLogin(Context activity){
		if(BaseApp.isLoginState){
			return true;
		}else {
			ActivityUtils.goToOtherActivity(activity, LoginActivity.class);
			return false;
		}
	}
}
