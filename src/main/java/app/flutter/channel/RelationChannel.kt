/*
 * Routes relation-channel calls to the same-named handler in app.im.flutter.channel, written fully
 * qualified because the simple name would mean this class.
 */
package app.flutter.channel

import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

class RelationChannel(dartExecutor: DartExecutor) {

    var channel: MethodChannel = MethodChannel(dartExecutor, "com.zensarel.hlg.flutter/relation").apply {
        setMethodCallHandler(app.im.flutter.channel.RelationChannel)
    }

    companion object
}
