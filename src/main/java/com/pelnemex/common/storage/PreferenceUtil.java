/*
 * Wraps Android SharedPreferences in a process-wide singleton, so callers read and write typed
 * values by naming a preference file and a key. attachContext must run before any other call,
 * because every read, write and clear resolves its file through the stored Context. Puts use
 * apply, which updates memory at once and writes to disk in the background, while commitEditor
 * gives batched edits from getEditor a synchronous result.
 */
package com.pelnemex.common.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Set;

public class PreferenceUtil {

    /**
     * clearSharePreferenceFile empties only these three files; any other name passed to the
     * getters and putters is left alone.
     */
    public static final String BASE_INFO = "base_info";
    public static final String TIP_INFO = "tip_info";
    public static final String SETTING_INFO = "setting_info";
    /**
     * Null until attachContext runs, so any earlier access throws NullPointerException.
     */
    private Context             mContext;

    /**
     * Every call returns the same instance, created when Instance is first loaded.
     */
    public static PreferenceUtil getInstance() {
        return Instance.PREFERENCES;
    }

    private PreferenceUtil() {

    }

    public void attachContext(Context context) {
        mContext = context;
    }

    /**
     * Each file stays on disk but holds no keys once its asynchronous apply finishes.
     */
    public void clearSharePreferenceFile() {
        getPreferences(BASE_INFO).edit().clear().apply();
        getPreferences(TIP_INFO).edit().clear().apply();
        getPreferences(SETTING_INFO).edit().clear().apply();
    }

    /**
     * A null editor yields false; otherwise commit writes synchronously and reports whether the
     * write succeeded, which the put methods do not.
     */
    public boolean commitEditor(SharedPreferences.Editor editor) {
        if (editor != null) {
            return editor.commit();
        }

        return false;
    }

    /**
     * The Boolean default is unboxed for the platform call, so null throws NullPointerException.
     */
    public boolean getBoolean(String preferenceName, String key, Boolean defaultValue) {
        SharedPreferences preferences = getPreferences(preferenceName);
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * Edits on the returned editor are not stored until apply or commitEditor is called.
     */
    public Editor getEditor(String preferenceName) {
        SharedPreferences preferences = getPreferences(preferenceName);
        return preferences.edit();
    }

    public int getInt(String preferenceName, String key, int defaultValue) {
        SharedPreferences preferences = getPreferences(preferenceName);
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String preferenceName, String key, long defaultValue) {
        SharedPreferences preferences = getPreferences(preferenceName);
        return preferences.getLong(key, defaultValue);
    }

    public SharedPreferences getPreferences(String preferenceName) {

        return mContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public String getString(String preferenceName, String key, String defaultValue) {
        SharedPreferences preferences = getPreferences(preferenceName);
        return preferences.getString(key, defaultValue);
    }

    public Set<String> getStringSet(String preferenceName, String key, Set<String> defaultValue) {
        SharedPreferences preferences = getPreferences(preferenceName);
        return preferences.getStringSet(key, defaultValue);
    }

    /**
     * A null value throws NullPointerException on unboxing.
     */
    public void putBoolean(String preferenceName, String key, Boolean value) {

        Editor editor = getEditor(preferenceName);
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putInt(String preferenceName, String key, int value) {
        Editor editor = getEditor(preferenceName);
        editor.putInt(key, value);
        editor.apply();
    }

    public void putLong(String preferenceName, String key, long value) {
        Editor editor = getEditor(preferenceName);
        editor.putLong(key, value);
        editor.apply();
    }

    public void putString(String preferenceName, String key, String value) {
        Editor editor = getEditor(preferenceName);
        editor.putString(key, value);
        editor.apply();
    }

    public void putStringSet(String preferenceName, String key, Set<String> value) {
        Editor editor = getEditor(preferenceName);
        editor.putStringSet(key, value);
        editor.apply();
    }

    /**
     * Holder class, loaded only on the first getInstance call, which gives lazy, thread-safe
     * creation without locking.
     */
    private static class Instance {
        public static final PreferenceUtil PREFERENCES = new PreferenceUtil();
    }
}
