/*
 * Turns page-open requests from the page channel into ARouter navigation to native screens. The
 * ActivityAware callbacks set and clear the activity binding, and openNativePage acts only while
 * it is set. Engine attach and detach pass through to ChannelPlugins, and onInstall registers this
 * object with the given PageChannel.
 */
package app.flutter.bridge

import android.net.Uri
import android.text.TextUtils
import app.flutter.channel.PageChannel
import app.flutter.channel.PageChannelInterface
import app.flutter.channel.PageRouter
import app.flutter.channel2.ChannelPlugins
import com.kuaishou.flutter.method.MethodChannelPlugin
import com.kuaishou.flutter.pagestack.builder.FlutterPageBuilder
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

class FlutterRouterPlugin : PageChannelInterface, ActivityAware {
    /**
     * Null before the first attach and after either detach callback; requests made then are
     * ignored.
     */
    var activityBinding: ActivityPluginBinding? = null
    override fun openNativePage(pageUrl: String) {

        activityBinding?.let {
            // URLs whose parsed path is null or empty are ignored; the path itself is used as the
            // ARouter route, e.g. a URL with path /profile routes to /profile.
            if (!TextUtils.isEmpty(Uri.parse(pageUrl).path)) {
                // The builder is used only for its intent extras, which are passed to the ARouter
                // request.
                val builder: FlutterPageBuilder =
                    PageRouter.buildPage(
                        it.activity,
                        pageUrl,
                        null
                    )
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build(
                        Uri.parse(pageUrl).path
                    )
                    .with(builder.intent.extras)
                    .navigation()
            }
        }

    }

    override fun onAttachedToActivity(pluginBinding: ActivityPluginBinding) {
        activityBinding = pluginBinding
    }

    override fun onDetachedFromActivity() {
        activityBinding = null
    }

    /**
     * A configuration change clears the binding too; onReattachedToActivityForConfigChanges
     * restores it.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        activityBinding = null
    }

    override fun onReattachedToActivityForConfigChanges(pluginBinding: ActivityPluginBinding) {
        activityBinding = pluginBinding
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        ChannelPlugins.attachBinding(this, binding)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        ChannelPlugins.detachBinding(this, binding)
    }

    override fun onInstall(plugin: PageChannel) {
        ChannelPlugins.registerPlugin(this, plugin)
    }
}
