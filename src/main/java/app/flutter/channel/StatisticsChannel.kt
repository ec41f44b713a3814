/*
 * Registers StatisticsHandler on the statistics channel so Dart can report tracking events;
 * nothing is sent from this side.
 */
package app.flutter.channel

import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

class StatisticsChannel(dartExecutor: DartExecutor) {

    var channel: MethodChannel = MethodChannel(dartExecutor, "com.zensarel.hlg.flutter/statistics").apply {
        setMethodCallHandler(StatisticsHandler)
    }

    companion object
}
