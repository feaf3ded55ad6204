/*
 * Each factory call builds a new helper over the SharedPreferences file with the given name.
 * getInstance, getPrefs, getPrefsHelper, getPreferences and with all build it the same way. Every
 * write opens its own editor and applies it asynchronously, so a run of puts is committed as
 * separate edits. A read on the same file straight after a put already sees the new value in
 * memory.
 */
package com.norvirex.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one named preference file (the names are in {@link PrefKeys}).
 * A missing string reads as "", a missing number as 0. Doubles are kept as their long bits.
 */
public class PrefsHelper {

    private final SharedPreferences preferences;

    private PrefsHelper(Context context, String name) {
        Context app = context.getApplicationContext();
        // Uses the application context when there is one, and falls back to the context that was
        // passed in when getApplicationContext returns null.
        preferences = (app != null ? app : context).getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PrefsHelper getInstance(Context context, String name) {
        return new PrefsHelper(context, name);
    }

    public static PrefsHelper getPrefs(Context context, String name) {
        return getInstance(context, name);
    }

    public static PrefsHelper getPrefsHelper(Context context, String name) {
        return getInstance(context, name);
    }

    public static PrefsHelper getPreferences(Context context, String name) {
        return getInstance(context, name);
    }

    public static PrefsHelper with(Context context, String name) {
        return getInstance(context, name);
    }

    public String getString(String key) {
        // A missing key reads as "", so a stored empty string and an absent entry cannot be told
        // apart.
        return preferences.getString(key, "");
    }

    /**
     * Unlike getString and getInt, the boolean and long reads use a default supplied by the
     * caller.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public int getInteger(String key) {
        return getInt(key);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public double getDouble(String key) {
        // The default is the bit pattern of 0.0, so a missing key reads as 0.0. A key written by
        // put(key, long) comes back as the double with those bits, for example 1L reads as about
        // 4.9e-324.
        return Double.longBitsToDouble(preferences.getLong(key, Double.doubleToRawLongBits(0d)));
    }

    public void putString(String key, String value) {
        // The edit is applied asynchronously. A null value removes the key, so it then reads back
        // as "".
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putInteger(String key, int value) {
        putInt(key, value);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    private void putDouble(String key, double value) {
        // Stores the raw bits, so NaN payloads and -0.0 survive a round trip through getDouble.
        putLong(key, Double.doubleToRawLongBits(value));
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, int value) {
        putInt(key, value);
    }

    public void put(String key, long value) {
        putLong(key, value);
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public void put(String key, double value) {
        putDouble(key, value);
    }

    public void putValue(String key, String value) {
        put(key, value);
    }

    public void putValue(String key, int value) {
        put(key, value);
    }

    public void putValue(String key, long value) {
        put(key, value);
    }

    public void putValue(String key, boolean value) {
        put(key, value);
    }

    public void putValue(String key, double value) {
        put(key, value);
    }

    public void savePref(String key, String value) {
        put(key, value);
    }

    public void savePref(String key, int value) {
        put(key, value);
    }

    public void savePref(String key, double value) {
        put(key, value);
    }

    public void write(String key, boolean value) {
        put(key, value);
    }

    public void setBoolean(String key, boolean value) {
        put(key, value);
    }

    public void remove(String key) {
        // Applied asynchronously, like every write here.
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        // Empties the whole named file, including every alias key that points into it.
        preferences.edit().clear().apply();
    }

    public void clearAll() {
        clear();
    }
}
