/*
 * Binds the exception channel to the shared ExceptionCallHandler while attached to an engine.
 * Detaching removes the handler and drops the channel, so a later attach builds a fresh one.
 */
package app.im.flutter.channel

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel

class ExceptionChannelPlugin : FlutterPlugin {
    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "com.zensarel.hlg.flutter/exception")
        channel?.setMethodCallHandler(ExceptionCallHandler.instance)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }

    companion object
}
