// Stand-in for the skywalker library's key-value store base: a store over a SharedPreferences handle.
package com.kwai.middleware.skywalker.store;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class BaseStore {
    public abstract SharedPreferences getStore();

    public abstract void logOrThrow(String msg);

    public abstract void reload(Context context);
}
