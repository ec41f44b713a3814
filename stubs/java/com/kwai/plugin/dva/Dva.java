// Stand-in for the plugin framework's entry point: no plugins are loaded here.
package com.kwai.plugin.dva;

import android.content.Context;

public class Dva {
    private static Dva instance;
    private final Context context;

    private Dva(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void init(Context context) {
        if (instance == null) instance = new Dva(context);
    }

    public static Dva instance() {
        return instance;
    }

    public void onApplicationCreated() {
    }
}
