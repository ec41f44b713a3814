// Stand-in for the Flutter logger channel plugin: a method channel ("logger_channel") whose calls go, by method name,
// to the handler with the call's argument text; a bad argument answers an error.
package middleware.flutter.logger.channel;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class LoggerChannelPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    private final LoggerChannelHandler handler;
    private MethodChannel channel;

    public LoggerChannelPlugin(LoggerChannelHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), "logger_channel");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        if (channel != null) channel.setMethodCallHandler(null);
        channel = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String arguments = call.arguments instanceof String ? (String) call.arguments : null;
        try {
            switch (call.method) {
                case "addCustomStatEvent": handler.addCustomStatEvent(arguments); break;
                case "addElementShowEvent": handler.addElementShowEvent(arguments); break;
                case "addExceptionEvent": handler.addExceptionEvent(arguments); break;
                case "addTaskEvent": handler.addTaskEvent(arguments); break;
                case "setCurrentPage": handler.setCurrentPage(arguments); break;
                default: result.notImplemented(); return;
            }
        } catch (IllegalArgumentException e) {
            result.error("invalid_arguments", e.getMessage(), null);
            return;
        }
        result.success(null);
    }
}
