// Stand-in for the Flutter page-stack SDK's channel handler interface: the native side of one MethodChannelPlugin.
package com.kuaishou.flutter.method;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public interface BaseChannelInterface<T> {
    default void onInstall(T plugin) {}

    default void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {}

    default void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {}
}
