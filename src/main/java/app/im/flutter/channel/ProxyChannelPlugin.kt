/*
 * Native-to-Flutter path for proxy settings. Incoming Dart calls go to NoOpMethodHandler.
 * setProxyConfig builds a named map and sends it as set_proxy through invokeFlutterMethod, whose
 * reply goes to a ProxyResult. Calls made before attach or after detach are not sent, because the
 * channel is null.
 */
package app.im.flutter.channel

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import timber.log.Timber
import java.util.ArrayList
import java.util.HashMap

class ProxyChannelPlugin : FlutterPlugin {
    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "com.zensarel.hlg.flutter/proxy")
        channel?.setMethodCallHandler(NoOpMethodHandler)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }

    fun setProxyConfig(configList: ArrayList<String>?) {
        val map = HashMap<String, String>()
        configList?.forEachIndexed { index, s ->
            when(index) {
                0 -> {
                    map["proxySwitch"] = s
                }
                1 -> {
                    map["proxyIp"] = s
                }
                2 -> {
                    map["proxyPort"] = s
                }
            }
        }

        invokeFlutterMethod("set_proxy", map)
    }

    fun invokeFlutterMethod(method: String?, arguments: Any?) {
        Timber.tag("ProxyChannel").i(method.toString())
        // A null method name is turned into the string "null" here.
        channel?.invokeMethod(method.toString(), arguments, ProxyResult(this, method.toString(), arguments))
    }

    companion object
}
