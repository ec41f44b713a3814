/*
 * Sets up each Flutter engine with the app's channel plugins. Test and proxy plugins are added
 * only when their environment checks pass. A fixed set of plugins is added on every call, ending
 * with the account bridge plugin and a page channel backed by FlutterRouterPlugin. Cleanup does
 * nothing.
 */
package app.flutter.bridge

import android.content.Context
import app.base.FeatureConfig
import app.flutter.FlutterCorePlugin
import app.flutter.channel.PageChannel
import app.im.flutter.channel.ExceptionChannelPlugin
import app.im.flutter.channel.FollowChannelPlugin
import app.im.flutter.channel.HttpChannelPlugin
import app.im.flutter.channel.ProxyChannelPlugin
import app.im.flutter.channel.RedPointPlugin
import app.im.flutter.channel.RelationPlugin
import app.im.flutter.channel.SchemePlugin
import app.im.flutter.channel.StatisticsPlugin
import app.im.flutter.channel.TestAppPlugin
import app.setting.flutterproxy.FlutterProxyConfig
import io.flutter.embedding.android.FlutterEngineConfigurator
import io.flutter.embedding.engine.FlutterEngine

class FlutterEngineSetup(private val appContext: Context) : FlutterEngineConfigurator {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {

        if (FeatureConfig.AppEnvironment.isTestEnvironment()) {
            // sendTestEnvironment runs inside apply, before the plugin is handed to the engine.
            flutterEngine.plugins.add(TestAppPlugin().apply {
                sendTestEnvironment()
            })
        }

        // The proxy check needs the application context held by this class.
        if (FeatureConfig.AppEnvironment.isProxyEnabled(appContext)) {
            // Proxy settings are read and set on the plugin at configure time, before it is added.
            flutterEngine.plugins.add(ProxyChannelPlugin().apply {
                setProxyConfig(FlutterProxyConfig.getSettingsList())
            })
        }

        flutterEngine.plugins.add(HttpChannelPlugin())
        flutterEngine.plugins.add(FollowChannelPlugin())
        flutterEngine.plugins.add(SchemePlugin())
        flutterEngine.plugins.add(RedPointPlugin())
        flutterEngine.plugins.add(FlutterCorePlugin())
        flutterEngine.plugins.add(StatisticsPlugin())
        flutterEngine.plugins.add(RelationPlugin())
        flutterEngine.plugins.add(ExceptionChannelPlugin())

        flutterEngine.plugins.add(FlutterBridgePlugin())
        // FlutterRouterPlugin opens native pages only while it holds an activity binding.
        flutterEngine.plugins.add(PageChannel(FlutterRouterPlugin()))
    }

    /**
     * Left empty: no plugin added above is removed or released here.
     */
    override fun cleanUpFlutterEngine(flutterEngine: FlutterEngine) {
    }
}
