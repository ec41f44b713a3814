// Stand-in for the storage library's SharedPreferences helper: opens the platform's file of that name.
package storage.preferences.helper.impl;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {
    private PreferenceHelper() {}

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
