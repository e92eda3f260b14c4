/*
 * Keeps the preference keys the app uses and the helpers that save, check and clear the logged-in
 * user. The stored token decides login state: an empty or missing token means logged out. Profile
 * fields sit under their own keys next to the token. Search history, channel lists and one-time
 * flags are only defined as keys here. The helpers below do not read or write them.
 */
package org.dorretia.xhfincal.component.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.dorretia.basecore.utils.SharedPreferencesUtil;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.component.login.LoginActivity;

public class SPKeys {
    // 延迟时间，可做其他时间使用
    public static final long DELAY_TIME = 1000;

    public final static String TUTORIAL_HAS_SHOW_2_0_0 = "tutorial_has_show_2_0_0";

    public final static String KEY_ROOT_ADV = "key_root_adv";

    public final static String KEY_USER_TOKEN = "key_user_token";

    public final static String KEY_USER_ID = "key_user_id";
    public final static String KEY_USER_NICKNAME = "key_user_nickname";
    public final static String KEY_USER_HEADER_URL = "key_user_header_url";
    public final static String KEY_USER_DESC = "key_user_desc";
    public final static String KEY_USER_MOBILE = "key_user_mobile";
    public final static String KEY_USER_QQ = "key_user_qq";
    public final static String KEY_USER_WECHAT = "key_user_wechat";

    public final static String KEY_HAS_SHOW_PROTOCOL = "key_has_show_protocol";
    public final static String KEY_SEARCH_HOME_HISTORY = "key_search_home_history";
    public final static String KEY_SEARCH_VIDEO_HISTORY = "key_search_video_history";
    public final static String KEY_SEARCH_ACTIVITY_HISTORY = "key_search_activity_history";
    public final static String KEY_SEARCH_CIRCLE_HISTORY = "key_search_circle_history";

    public final static String KEY_VIEWPAGER_HEIGHT = "key_viewpager_height";

    public final static String KEY_OLD_VERSION_NAME = "key_old_version_name";

    public final static String OTHER_CHANNEL_LIST = "other_channel_list";
    public final static String MY_CHANNEL_LIST = "my_channel_list";
    public final static String CHANNEL_LIST = "channel_list";


    /**
     * Every call overwrites each profile key, except the description, with whatever is passed,
     * including null or empty values.
     */
    public static void saveUserInfo(String userId, String nickname, String headerUrl, String userDesc, String mobile, String wechat, String qq) {
        SharedPreferencesUtil.getInstance(BaseApp.getContext()).setString(KEY_USER_ID, userId);
        SharedPreferencesUtil.getInstance(BaseApp.getContext()).setString(KEY_USER_NICKNAME, nickname);
        SharedPreferencesUtil.getInstance(BaseApp.getContext()).setString(KEY_USER_HEADER_URL, headerUrl);
        // A blank description is skipped, so a description saved earlier stays in place instead of
        // being erased.
        if (!TextUtils.isEmpty(userDesc)) {
            SharedPreferencesUtil.getInstance(BaseApp.getContext()).setString(KEY_USER_DESC, userDesc);
        }
        SharedPreferencesUtil.getInstance(BaseApp.getContext()).setString(KEY_USER_MOBILE, mobile);
        SharedPreferencesUtil.getInstance(BaseApp.getContext()).setString(KEY_USER_QQ, qq);
        SharedPreferencesUtil.getInstance(BaseApp.getContext()).setString(KEY_USER_WECHAT, wechat);
    }


    /**
     * Stores the token that isLogin and checkLoginState test. An empty string here counts as
     * logged out.
     */
    public static void saveUserToken(String authorizatiion) {
        SharedPreferencesUtil.getInstance(BaseApp.getContext()).setString(KEY_USER_TOKEN, authorizatiion);
    }

    /**
     * Unlike isLogin, this also opens LoginActivity from the given context when the token is
     * missing or empty, and then returns false. The caller should stop its action on false.
     */
    public static boolean checkLoginState(Context context) {
        if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance(context).getString(KEY_USER_TOKEN, ""))) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        }
        return true;
    }

    /**
     * Uses the same empty-token test as checkLoginState but does not navigate, so it suits checks
     * that only change what is shown.
     */
    public static boolean isLogin() {
        if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance(BaseApp.getContext()).getString(SPKeys.KEY_USER_TOKEN, ""))) {
            return false;
        }
        return true;
    }

    /**
     * Removes the token and all seven profile keys, which logs the user out for isLogin. Search
     * history, channel lists and the protocol flag are left untouched.
     */
    public static void removeUserInfo() {
        SharedPreferencesUtil.getInstance(BaseApp.getContext()).remove(KEY_USER_TOKEN);
        SharedPreferencesUtil.getInstance(BaseApp.getContext()).remove(KEY_USER_ID);
        SharedPreferencesUtil.getInstance(BaseApp.getContext()).remove(KEY_USER_NICKNAME);
        SharedPreferencesUtil.getInstance(BaseApp.getContext()).remove(KEY_USER_HEADER_URL);
        SharedPreferencesUtil.getInstance(BaseApp.getContext()).remove(KEY_USER_DESC);
        SharedPreferencesUtil.getInstance(BaseApp.getContext()).remove(KEY_USER_MOBILE);
        SharedPreferencesUtil.getInstance(BaseApp.getContext()).remove(KEY_USER_QQ);
        SharedPreferencesUtil.getInstance(BaseApp.getContext()).remove(KEY_USER_WECHAT);
    }
}
