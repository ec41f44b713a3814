package app.im.flutter.channel

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel

/**
 * 埋点数据同步
 */
class StatisticsPlugin : FlutterPlugin {

    companion object {

    }

    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(pluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(pluginBinding.binaryMessenger, "com.zensarel.hlg.flutter/statistics")
        channel?.setMethodCallHandler(StatisticsChannel)
    }

    override fun onDetachedFromEngine(pluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }

}
