/*
 * Reads and writes one preferences file, choosing the typed getter or putter by the runtime type
 * of the default or value.
 */
package com.hc.friendtrack.utils;

import android.content.SharedPreferences;

import com.hc.friendtrack.App;

/** The app's saved settings; a value's type is the type of its default. */
public class SPUtils {

    private static SharedPreferences sp() {
        // Mode 0 is MODE_PRIVATE.
        return App.getIntance().getSharedPreferences("friendtrack", 0);
    }

    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // Any other default, including null, falls through to getString. A non-String default
        // throws ClassCastException here, and so does a stored value whose type differs from the
        // default's.
        return sp.getString(key, (String) defaultObject);
    }

    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Any other value, including null, is stored as its String.valueOf text, so null is
            // saved as "null" and must be read back with a String default.
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }
}
