// Stand-in for the Flutter page-stack SDK's page manager: one cached engine, configured once, and the
// activity that shows Flutter pages (a page opens by route, see FlutterPageBuilder).
package com.kuaishou.flutter.pagestack;

import android.app.Activity;
import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterPageManager {
    private static FlutterPageManager instance;
    private final Context context;
    private final FlutterPageInitConfig config;
    private FlutterEngine engine;
    private Class<? extends Activity> defaultActivity;

    private FlutterPageManager(Context context, FlutterPageInitConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public static synchronized void init(Context context, FlutterPageInitConfig config) {
        if (instance == null) instance = new FlutterPageManager(context, config);
    }

    public static FlutterPageManager getInstance() {
        return instance;
    }

    public void preloadEngine() {
        getEngine();
    }

    public synchronized FlutterEngine getEngine() {
        if (engine == null) {
            engine = new FlutterEngine(context);
            if (config.engineConfigurator != null) config.engineConfigurator.configureFlutterEngine(engine);
        }
        return engine;
    }

    public Class<? extends Activity> getDefaultActivity() {
        return defaultActivity;
    }

    public void setDefaultActivity(Class<? extends Activity> activity) {
        defaultActivity = activity;
    }
}
