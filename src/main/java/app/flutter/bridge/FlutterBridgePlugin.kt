/*
 * A Flutter plugin built from a list holding one AccountChannel backed by a new FlutterAuthBridge.
 */
package app.flutter.bridge

import com.kuaishou.flutter.method.FlutterPluginDelegate
import app.flutter.channel.AccountChannel
import io.flutter.embedding.engine.plugins.FlutterPlugin

class FlutterBridgePlugin : FlutterPluginDelegate(listOf(AccountChannel(FlutterAuthBridge()))), FlutterPlugin
