// Stand-in for the Flutter engine's DartExecutor. No Dart code runs here: native handlers are kept per
// channel and can be called as the Dart side would (callNative); native calls towards Dart are kept in
// a short log (sentToDart) and answered with success(null), as a Dart app that takes them would.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    /** Native calls towards Dart, newest last, "channel method arguments". */
    public final List<String> sentToDart = new ArrayList<>();
    private String route;

    public void executeDartEntrypoint(String initialRoute) {
        route = initialRoute;
    }

    public boolean isExecutingDart() {
        return route != null;
    }

    public String getRoute() {
        return route;
    }

    @Override
    public synchronized void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    @Override
    public void invokeMethod(String channel, MethodCall call, MethodChannel.Result callback) {
        synchronized (this) {
            sentToDart.add(channel + " " + call.method + " " + call.arguments);
            if (sentToDart.size() > 200) sentToDart.remove(0);
        }
        if (callback != null) callback.success(null);
    }

    /** A call from the Dart side to the native handler of a channel; no handler answers notImplemented. */
    public void callNative(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        if (result == null) result = new MethodChannel.Result() {
            @Override public void success(Object r) {}
            @Override public void error(String c, String m, Object d) {}
            @Override public void notImplemented() {}
        };
        if (handler == null) result.notImplemented();
        else handler.onMethodCall(new MethodCall(method, arguments), result);
    }
}
