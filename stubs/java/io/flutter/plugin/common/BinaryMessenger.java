// Stand-in for the Flutter engine's BinaryMessenger: the side that carries channel messages.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Registers the native handler of a channel (null removes it). */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** A native call towards the Dart side of a channel. */
    void invokeMethod(String channel, MethodCall call, MethodChannel.Result callback);
}
