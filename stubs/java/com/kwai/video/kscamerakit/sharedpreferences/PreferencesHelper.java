// Stand-in for the camera kit SDK's preferences helper: typed values in one private SharedPreferences file; a value
// is read back as the type of its default.
package com.kwai.video.kscamerakit.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {
    private final SharedPreferences prefs;

    public PreferencesHelper(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    @SuppressWarnings("unchecked")
    public <E> E get(String key, E defaultValue) {
        if (defaultValue instanceof Integer) return (E) Integer.valueOf(prefs.getInt(key, (Integer) defaultValue));
        if (defaultValue instanceof Long) return (E) Long.valueOf(prefs.getLong(key, (Long) defaultValue));
        if (defaultValue instanceof Boolean) return (E) Boolean.valueOf(prefs.getBoolean(key, (Boolean) defaultValue));
        if (defaultValue instanceof Float) return (E) Float.valueOf(prefs.getFloat(key, (Float) defaultValue));
        return (E) prefs.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public <E> void put(String key, E value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, value == null ? null : value.toString());
        editor.apply();
    }
}
