package app.flutter

import app.im.flutter.IMPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin

/** The engine's core plugin: installs the chat channels (IM methods and events) that the message pages call. */
class FlutterCorePlugin : FlutterPlugin {
    private var imPlugin: IMPlugin? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        imPlugin = IMPlugin(binding.flutterEngine.dartExecutor).apply {
            initChannels()
            registerListeners()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        imPlugin = null
    }
}
