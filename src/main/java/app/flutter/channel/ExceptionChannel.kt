/*
 * Opens the exception channel so Dart can report errors it caught; ExceptionHandler processes the
 * calls.
 */
package app.flutter.channel

import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

class ExceptionChannel(dartExecutor: DartExecutor) {

    var channel: MethodChannel = MethodChannel(dartExecutor, "com.zensarel.hlg.flutter/exception").apply {
        setMethodCallHandler(ExceptionHandler)
    }

    companion object
}
