/*
 * Lets Dart ask the native side for a dialog and wait for a count: DialogHandler parks the call's
 * result here, and a DialogObserver on ImStateHolder.countLiveData answers it later.
 */
package app.flutter.channel

import app.im.flutter.ImStateHolder
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

class DialogChannel(dartExecutor: DartExecutor) {

    var pendingResult: MethodChannel.Result? = null
    var channel: MethodChannel = MethodChannel(dartExecutor, "com.zensarel.hlg.flutter/dialog").apply {
        setMethodCallHandler(DialogHandler(this@DialogChannel))
    }

    init {
        ImStateHolder.countLiveData.observeForever(DialogObserver<Any>(this))
    }

    companion object
}
