// Stand-in for the Flutter engine: a DartExecutor (see there) and the plugins added to it.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private final FlutterPlugin.FlutterPluginBinding binding;
    private ActivityPluginBinding activityBinding;

    private final PluginRegistry registry = new PluginRegistry() {
        @Override public void add(FlutterPlugin plugin) {
            if (plugins.containsKey(plugin.getClass())) return;
            plugins.put(plugin.getClass(), plugin);
            plugin.onAttachedToEngine(binding);
            if (activityBinding != null && plugin instanceof ActivityAware) ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
        @Override public boolean has(Class<? extends FlutterPlugin> c) { return plugins.containsKey(c); }
        @Override public FlutterPlugin get(Class<? extends FlutterPlugin> c) { return plugins.get(c); }
        @Override public void remove(Class<? extends FlutterPlugin> c) {
            FlutterPlugin p = plugins.remove(c);
            if (p == null) return;
            if (activityBinding != null && p instanceof ActivityAware) ((ActivityAware) p).onDetachedFromActivity();
            p.onDetachedFromEngine(binding);
        }
        @Override public void removeAll() { for (Class<? extends FlutterPlugin> c : new ArrayList<>(plugins.keySet())) remove(c); }
    };

    /**
     * Flutter's engine starts a native runtime and by default registers the generated plugins;
     * this stub starts nothing and registers none.
     */
    public FlutterEngine(Context context) {
        binding = new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), this);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return registry;
    }

    public void attachToActivity(Activity activity) {
        activityBinding = new ActivityPluginBinding(activity);
        for (FlutterPlugin p : new ArrayList<>(plugins.values())) if (p instanceof ActivityAware) ((ActivityAware) p).onAttachedToActivity(activityBinding);
    }

    public void detachFromActivity() {
        if (activityBinding == null) return;
        activityBinding = null;
        for (FlutterPlugin p : new ArrayList<>(plugins.values())) if (p instanceof ActivityAware) ((ActivityAware) p).onDetachedFromActivity();
    }

    /**
     * Flutter's destroy also shuts down the native engine and its Dart isolate; this stub only
     * detaches the activity and removes the plugins.
     */
    public void destroy() {
        detachFromActivity();
        registry.removeAll();
    }
}
