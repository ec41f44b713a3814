/*
 * Static hooks that take a Flutter method-channel interface together with either a plugin to
 * register or an engine plugin binding to attach or detach; none returns a value.
 */
package app.flutter.channel2;

import com.kuaishou.flutter.method.BaseChannelInterface;
import com.kuaishou.flutter.method.MethodChannelPlugin;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public final class ChannelPlugins {

    public static void registerPlugin(BaseChannelInterface channel, MethodChannelPlugin plugin) {}

    public static void attachBinding(BaseChannelInterface channel, FlutterPlugin.FlutterPluginBinding binding) {}

    public static void detachBinding(BaseChannelInterface channel, FlutterPlugin.FlutterPluginBinding binding) {}
}
