/*
 * Wraps the default preferences in one shared instance. The getters read with a fallback, and the
 * setters and remove each write their change through a new editor.
 */
package org.dorretia.basecore.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default SharedPreferences, bound to the application context.
 */
public class SharedPreferencesUtil {

    /**
     * Holds the single instance, which getInstance replaces when it is called with a different
     * application context.
     */
    private static SharedPreferencesUtil sInstance;

    private final Context mContext;
    private final SharedPreferences mPreferences;

    private SharedPreferencesUtil(Context context) {
        mContext = context;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferencesUtil getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Comparing against the application context rather than the caller's keeps one instance
        // across activities and holds no activity reference.
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new SharedPreferencesUtil(appContext);
        }
        return sInstance;
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, with
        // no report of failure.
        mPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void setFloat(String key, float value) {
        mPreferences.edit().putFloat(key, value).apply();
    }

    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }
}
