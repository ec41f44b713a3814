package app.im.flutter.channel

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel

/**
 * 跳转方法通道
 */
class SchemePlugin : FlutterPlugin {

    companion object {

    }

    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(pluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(pluginBinding.binaryMessenger, "com.zensarel.hlg.flutter/scheme")
        channel?.setMethodCallHandler(SchemeChannel)
    }

    override fun onDetachedFromEngine(pluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }

}
