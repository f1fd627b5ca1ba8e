/*
 * Wrapper over GlobalApplication's preferences file. getInstance refreshes the static preferences
 * and editor fields on every call and then returns the lazily created singleton, so the instance
 * methods depend on getInstance having run at least once. putString commits synchronously.
 */
package com.pelnemex.baselib.util;

import android.content.SharedPreferences;

import com.pelnemex.baselib.init.GlobalApplication;

public class SpHelper {

    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public static SpHelper instance;
    public static SpHelper getInstance() {
        preferences = GlobalApplication.getPreferences();
        editor = preferences.edit();
        if (instance == null) {
            instance = new SpHelper();
        }
        return  instance;
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key,boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * A missing key returns null.
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public String getString(String key,String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key,String value) {
        editor.putString(key, value);
        editor.commit();
    }

}
