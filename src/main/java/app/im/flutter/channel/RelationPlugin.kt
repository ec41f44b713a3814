package app.im.flutter.channel

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel

/**
 * Relation方法通道
 */
class RelationPlugin : FlutterPlugin {

    companion object {

    }

    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(pluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(pluginBinding.binaryMessenger, "com.zensarel.hlg.flutter/relation")
        channel?.setMethodCallHandler(RelationChannel)
    }

    override fun onDetachedFromEngine(pluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }
}
