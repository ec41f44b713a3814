package app.im.flutter.channel

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel

class RedPointPlugin : FlutterPlugin {

    companion object {
        private var launchFlag = true

        fun isEnabled(): Boolean {
            return launchFlag
        }

        fun setEnabled(value: Boolean) {
            launchFlag = value
        }
    }

    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(pluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel =
            MethodChannel(pluginBinding.binaryMessenger, "com.zensarel.hlg.flutter/redpoint")
        channel?.setMethodCallHandler(RedPointChannel)
    }

    override fun onDetachedFromEngine(pluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }
}
