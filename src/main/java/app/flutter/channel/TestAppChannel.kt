/*
 * Sends the app environment to Dart as set_test_app, under the key environment, taken from
 * FeatureConfig.AppEnvironment.environment(); incoming calls are ignored by EmptyCallHandler.
 */
package app.flutter.channel

import app.base.FeatureConfig
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import timber.log.Timber

class TestAppChannel(dartExecutor: DartExecutor) {

    var channel: MethodChannel = MethodChannel(dartExecutor, "com.zensarel.hlg.flutter/testApp").apply {
        setMethodCallHandler(EmptyCallHandler)
    }

    fun setTestAppEnvironment() {
        val data = hashMapOf<String, Any>()
        data["environment"] = FeatureConfig.AppEnvironment.environment()
        sendMessage("set_test_app", data)
    }

    companion object

    fun sendMessage(method: String, arguments: Any?) {
        Timber.tag("TestAppChannel").i(method)
        // Each send gets a fresh TestAppResult; while Dart has no handler, notImplemented resends
        // once, 100 ms later.
        channel.invokeMethod(method, arguments, TestAppResult(this, method, arguments))
    }
}
