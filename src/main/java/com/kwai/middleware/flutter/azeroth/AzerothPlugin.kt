/*
 * Registers the logger channel on a Flutter engine, with an AzerothLoggerHandler behind it.
 * AzerothPlugin itself is the FlutterPlugin form wrapping one handler. registerWith serves the
 * Registrar path: it looks up the engine through KsShimPluginRegistry and does nothing when no
 * engine or plugin registry is found.
 */
package com.kwai.middleware.flutter.azeroth

import com.kuaishou.flutter.method.shim.KsShimPluginRegistry

import middleware.flutter.logger.channel.LoggerChannelPlugin

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.PluginRegistry

class AzerothPlugin : LoggerChannelPlugin(AzerothLoggerHandler()), FlutterPlugin {

    companion object {
        @JvmStatic
        fun registerWith(registry: io.flutter.plugin.common.PluginRegistry.Registrar) {
            val flutterEngine: FlutterEngine? = KsShimPluginRegistry.getFlutterEngineFromRegistry(registry)
            val plugins: PluginRegistry? = flutterEngine?.plugins
            if (plugins != null) {
                attachToEngine(plugins)
            }
        }

        @JvmStatic
        fun attachToEngine(pluginRegistry: PluginRegistry) {
            // The presence check stops repeated calls from adding a second LoggerChannelPlugin;
            // the instance added is a plain LoggerChannelPlugin with its own new handler.
            if (!pluginRegistry.has(LoggerChannelPlugin::class.java)) {
                pluginRegistry.add(LoggerChannelPlugin(AzerothLoggerHandler()))
            }
        }
    }
}
