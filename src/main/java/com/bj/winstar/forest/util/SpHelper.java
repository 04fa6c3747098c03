/*
 * A single eagerly created instance reads and writes the default SharedPreferences. The generic
 * put/get pair dispatches on runtime type, while the typed getters and setters each go straight to
 * the matching SharedPreferences call. Every write is its own edit, committed with apply.
 */
package com.bj.winstar.forest.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.winstar.plugin.util.PluginContextHolder;

/**
 * Settings and login state in the app's default SharedPreferences file. The context comes from
 * PluginContextHolder, so it works before any Activity exists.
 */
public class SpHelper {
    private static final SpHelper instance = new SpHelper();

    private SpHelper() {
    }

    public static SpHelper getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        // Looked up on each call rather than cached, so it always uses whatever context
        // PluginContextHolder holds at that moment.
        return PreferenceManager.getDefaultSharedPreferences(PluginContextHolder.getContext());
    }

    /**
     * Stores the value under its own type, so put("customerType", 2) is read back by getInt.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types such as Float or Double are stored as their toString text and must be
            // read back as strings; a null value passed to putString removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * Reads the value with the type of def.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T def) {
        SharedPreferences sp = prefs();
        Object value;
        if (def instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            value = sp.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            value = sp.getLong(key, (Long) def);
        } else {
            // A non-null def of any type other than Boolean, Integer, Long or String fails this
            // cast with ClassCastException; a null def reads a string. Reading a key stored under
            // another type also throws ClassCastException.
            value = sp.getString(key, (String) def);
        }
        return (T) value;
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
