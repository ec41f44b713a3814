/*
 * Registers SchemeJumpHandler on the scheme channel at construction; no field keeps the channel,
 * so this class cannot send to Dart.
 */
package app.flutter.channel

import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

class SchemeChannel(dartExecutor: DartExecutor) {

    init {
        MethodChannel(dartExecutor, "com.zensarel.hlg.flutter/scheme").apply {
            setMethodCallHandler(SchemeJumpHandler)
        }
    }

    companion object
}
