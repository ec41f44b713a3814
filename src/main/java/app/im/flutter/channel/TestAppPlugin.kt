package app.im.flutter.channel

import app.base.FeatureConfig
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import timber.log.Timber

class TestAppPlugin : FlutterPlugin {

    companion object {

    }

    fun sendTestEnvironment() {
        val params = hashMapOf<String, Any?>(
            "environment" to FeatureConfig.AppEnvironment.environment(),
        )
        invokeTestMethod("set_test_app", params)
    }

    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(pluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel =
            MethodChannel(pluginBinding.binaryMessenger, "com.zensarel.hlg.flutter/testApp")
        channel?.setMethodCallHandler(NoOpTestAppHandler)
    }

    override fun onDetachedFromEngine(pluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }

    fun invokeTestMethod(method: String, args: Any?) {
        Timber.tag("TestAppChannel").i(method)
        channel?.invokeMethod(method, args, TestAppResult(this, method, args))
    }
}
