// Stand-in for the Flutter page-stack SDK's MethodChannelPlugin: a plugin owning one named MethodChannel,
// whose calls go to onMethodCall and whose handler (mHandler) hears install/attach/detach.
package com.kuaishou.flutter.method;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public abstract class MethodChannelPlugin<T extends BaseChannelInterface> implements FlutterPlugin, MethodChannel.MethodCallHandler {
    protected final T mHandler;
    private MethodChannel channel;

    @SuppressWarnings("unchecked")
    public MethodChannelPlugin(T handler) {
        mHandler = handler;
        if (handler != null) handler.onInstall(this);
    }

    public abstract String getName();

    @Override
    public abstract void onMethodCall(MethodCall call, MethodChannel.Result result);

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), getName());
        channel.setMethodCallHandler(this);
        if (mHandler != null) mHandler.onAttachedToEngine(binding);
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        if (channel != null) channel.setMethodCallHandler(null);
        channel = null;
        if (mHandler != null) mHandler.onDetachedFromEngine(binding);
    }

    /** Sends a call to Dart; before the plugin is attached there is no channel and the result hears notImplemented. */
    public void invokeMethod(String method, Object arguments, MethodChannel.Result result) {
        if (channel != null) channel.invokeMethod(method, arguments, result);
        else if (result != null) result.notImplemented();
    }
}
