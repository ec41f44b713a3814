// Stand-in for the Flutter page-stack SDK's FlutterPluginDelegate: one plugin that attaches several channel plugins.
package com.kuaishou.flutter.method;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

import java.util.ArrayList;
import java.util.List;

public class FlutterPluginDelegate implements FlutterPlugin {
    private final List<FlutterPlugin> plugins;

    public FlutterPluginDelegate(List<? extends FlutterPlugin> plugins) {
        this.plugins = new ArrayList<>(plugins);
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        for (FlutterPlugin p : plugins) p.onAttachedToEngine(binding);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        for (FlutterPlugin p : plugins) p.onDetachedFromEngine(binding);
    }
}
