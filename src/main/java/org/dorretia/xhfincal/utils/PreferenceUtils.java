/*
 * Persists small app settings and cached user data in private SharedPreferences files: the flags,
 * token and search history live in the "Login" file, search keywords in "KeyWord", and the
 * serialized user in "UserInfo". Each read returns a fixed default when the key was never written.
 * Each save uses apply(), which updates the in-memory copy at once and writes to disk in the
 * background, so a read right after a save sees the new value. The user object goes through Java
 * serialization and Base64 so it fits in a string entry.
 */
package org.dorretia.xhfincal.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.user.bean.UserEntity;

public class PreferenceUtils {

    public static String readSearchHistory(Context context) {
        SharedPreferences sp = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        // Returns null when no history was saved; the value is logged on every read.
        String history = sp.getString("history", null);
        LogUtils.e("history:" + history);
        return history;
    }

    public static void saveSearchHistory(Context context, String history) {
        SharedPreferences sp = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        // apply() rather than commit(): returns without waiting for the disk write and reports no
        // failure.
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("history", history);
        LogUtils.e("history:" + history);
        edit.apply();
    }

    public static boolean readStyleMode(Context context) {
        SharedPreferences sp = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        // Defaults to true, unlike the other boolean flags here, which default to false.
        boolean mode = sp.getBoolean("mode", true);
        return mode;
    }

    public static void saveStyleMode(Context context,boolean mode) {
        SharedPreferences sp = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("mode", mode);
        edit.apply();
    }

    public static Boolean readIsHasNewMessage(Context context) {
        SharedPreferences sp = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        // Stored under "message"; false until a save sets it.
        boolean isReadFlag = sp.getBoolean("message", false);
        LogUtils.e("读取未读信息状态："+isReadFlag);
        return isReadFlag;
    }

    public static void saveIsHasNewMessage(Context context, boolean isReadFlag) {
        SharedPreferences sp = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("message", isReadFlag);
        LogUtils.e("保存未读信息状态："+isReadFlag);
        edit.apply();
    }

    public static String readToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        // Null when no token was saved, so callers must check before use.
        String token = sp.getString("Token", null);
        return token;
    }

    public static void saveToken(Context context, String token) {
        SharedPreferences sp = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("Token", token);
        edit.apply();
    }

    public static Boolean readIsReadFlag(Context context) {
        SharedPreferences sp = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        // Uses key "IsReadFlag", separate from the "message" key read above, even though both
        // locals share this name.
        boolean isReadFlag = sp.getBoolean("IsReadFlag", false);

        return isReadFlag;
    }

    public static void saveIsReadFlag(Context context,boolean isReadFlag) {
        SharedPreferences sp = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("IsReadFlag", isReadFlag);
        edit.apply();
    }

    public static Boolean readIsGetNetworkData(Context context) {
        SharedPreferences sp = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        // Defaults to false before the first save.
        boolean isGetNetworkData = sp.getBoolean("isGetNetworkData", false);

        return isGetNetworkData;
    }

    public static void saveIsGetNetworkData(Context context,boolean isGetNetworkData) {
        SharedPreferences sp = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("isGetNetworkData", isGetNetworkData);
        edit.apply();
    }

    /**
     * 读取是否需要开机显示动画的标识
     * @param context
     */
    public static Boolean readGuideSetting(Context context) {
        SharedPreferences sp = context.getSharedPreferences("Login",
                Context.MODE_PRIVATE);
        // False until saveGuideSetting writes the key, so a fresh install reads false.
        boolean isRember = sp.getBoolean("isGuide", false);

        return isRember;
    }

    /**
     * 保存是否需要开机显示动画的标识
     *
     */
    public static void saveGuideSetting(Context context,boolean isGuide) {
        SharedPreferences sp = context.getSharedPreferences("Login",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("isGuide", isGuide);
        edit.apply();
    }

    /**
     * 读取登录状态
     */
    public static Boolean readLoginState(Context context) {
        SharedPreferences sp = context.getSharedPreferences("Login",
                Context.MODE_PRIVATE);
        // Defaults to false, so a fresh install reads as logged out.
        boolean isLogin = sp.getBoolean("isLogin", false);

        return isLogin;
    }

    /**
     * 保存登录状态
     *
     */
    public static void saveLoginState(Context context,boolean isRember) {
        SharedPreferences sp = context.getSharedPreferences("Login",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Stores the argument under "isLogin", the key readLoginState reads.
        edit.putBoolean("isLogin", isRember);
        edit.apply();
    }

    /**
     * 读取搜索关键字集合
     */
    public static  String readKeyWordSet(Context context) {
        SharedPreferences sp = context.getSharedPreferences("KeyWord",
                Context.MODE_PRIVATE);
        // Unlike the search history, an unsaved keyword set reads as an empty string rather than
        // null.
        String keyWordSet = sp.getString("keyWordSet","");

        return keyWordSet;
    }

    /**
     * 保存搜索关键字集合
     *
     */
    public static void saveKeyWordSet(Context context, String keyWordSet) {
        SharedPreferences sp = context.getSharedPreferences("KeyWord",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Written to the separate "KeyWord" file, not the "Login" file the other settings share.
        edit.putString("keyWordSet", keyWordSet);
        edit.apply();
    }

    /**
     * 读取用户信息
     */
    public static UserEntity readUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences("UserInfo",
                Context.MODE_PRIVATE);
        String userInfo = sp.getString("userInfo", null);
        UserEntity user = null;
        // A missing stored user yields null without touching the decoder.
        if (userInfo == null) {
            return user;
        }
        // Reverses saveUser: turns the Base64 text back into the serialized bytes, which
        // ObjectInputStream then rebuilds into a UserEntity.
        byte[] inByte = Base64.decode(userInfo.getBytes(), Base64.DEFAULT);
        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(inByte);
            ObjectInputStream ois = new ObjectInputStream(bis);
            try {
                // A missing class or unreadable bytes are caught below and logged, leaving user
                // null.
                user = (UserEntity) ois.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                LogUtils.e("ClassNotFoundException");
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e("IOException");
        }

        return user;
    }

    /**
     * 保存用户信息
     *
     */
    public static void saveUser(Context context, UserEntity user) {
        SharedPreferences sp = context.getSharedPreferences("UserInfo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Declared outside try so the finally block can close it.
        ObjectOutputStream oos = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            // A null user is written as a null reference, which readUser later reads back as null.
            oos.writeObject(user);
            // DEFAULT flags insert line breaks; Base64.decode in readUser accepts them.
            String userInfo = new String(Base64.encodeToString(
                    bos.toByteArray(), Base64.DEFAULT));
            edit.putString("userInfo", userInfo);
            // Only reached when serialization succeeds, so a failed write leaves the previously
            // stored user in place.
            edit.apply();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // The guard keeps toString from being called on null.
        if (user != null)
            LogUtils.e("用户信息：" + user.toString());
    }
}
