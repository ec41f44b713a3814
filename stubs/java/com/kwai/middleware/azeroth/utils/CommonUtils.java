// Stand-in for the Azeroth middleware's common helpers (its shared Gson).
package com.kwai.middleware.azeroth.utils;

import com.google.gson.Gson;

public class CommonUtils {
    public static final Gson GSON = new Gson();
}
