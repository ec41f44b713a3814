// Stand-in for Flutter's EventChannel: a stream of events from native code to the (stand-in) Dart side.
package io.flutter.plugin.common;

public final class EventChannel {
    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** The stand-in Dart side starts listening when a handler is set, and stops when it is removed. */
    public void setStreamHandler(final StreamHandler handler) {
        final String events = name + "#events";
        messenger.setMethodCallHandler(name, handler == null ? null : (call, result) -> {
            if ("listen".equals(call.method)) {
                handler.onListen(call.arguments, new EventSink() {
                    @Override public void success(Object event) { messenger.invokeMethod(events, new MethodCall("event", event), null); }
                    // This drops errorDetails, which Flutter passes on to Dart.
                    @Override public void error(String c, String m, Object d) { messenger.invokeMethod(events, new MethodCall("error", c + ": " + m), null); }
                    @Override public void endOfStream() { messenger.invokeMethod(events, new MethodCall("end", null), null); }
                });
                result.success(null);
            } else if ("cancel".equals(call.method)) {
                handler.onCancel(call.arguments);
                result.success(null);
            } else {
                result.notImplemented();
            }
        });
        // Flutter starts listening only when Dart calls listen, but this stub calls listen itself
        // on a DartExecutor.
        if (handler != null && messenger instanceof io.flutter.embedding.engine.dart.DartExecutor) {
            ((io.flutter.embedding.engine.dart.DartExecutor) messenger).callNative(name, "listen", null, null);
        }
    }
}
