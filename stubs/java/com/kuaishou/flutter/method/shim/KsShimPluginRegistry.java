// Stand-in for the Flutter page-stack SDK's shim between v1 registrars and the engine.
package com.kuaishou.flutter.method.shim;

import com.kuaishou.flutter.pagestack.FlutterPageManager;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.PluginRegistry;

public class KsShimPluginRegistry {
    /** The stand-in has one engine: the page manager's, if it was made. */
    public static FlutterEngine getFlutterEngineFromRegistry(PluginRegistry.Registrar registrar) {
        FlutterPageManager m = FlutterPageManager.getInstance();
        return m == null ? null : m.getEngine();
    }
}
