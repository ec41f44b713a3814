/*
 * Starts Flutter initialisation and sets up the page manager with the app's engine configurator.
 * It then preloads an engine and makes HlgFlutterActivity the default activity for Flutter pages.
 * The companion's buildUrl builds page URLs with query parameters.
 */
package app.startup

import android.app.Application
import android.net.Uri
import app.flutter.bridge.FlutterEngineSetup
import app.task.ContextTask
import com.kuaishou.flutter.pagestack.FlutterPageInitConfig
import com.kuaishou.flutter.pagestack.FlutterPageManager
import com.zensarel.hlg.flutter.HlgFlutterActivity
import io.flutter.view.FlutterMain

class FlutterInitTask : ContextTask<Application> {
    override fun execute(context: Application) {
        // 初始化 Flutter
        FlutterMain.startInitialization(context)

        FlutterPageManager.init(
            context,
            FlutterPageInitConfig.newBuilder()
                .setEngineConfigurator(FlutterEngineSetup(context))
                .setEngineReleaseDuration(-1)//缓存不销毁
                .build()
        )
        //预加载
        FlutterPageManager.getInstance().preloadEngine()
        //设置默认Activity
        FlutterPageManager.getInstance().defaultActivity = HlgFlutterActivity::class.java
    }

    companion object {
        /**
         * Each map entry is appended as an encoded query parameter after any query the route
         * already has. For example, route "home" with {id=7} gives "home?id=7", and an empty map
         * returns the parsed route unchanged.
         */
        fun buildUrl(route: String, params: Map<String, String>): String {
            val builder = Uri.parse(route).buildUpon()
            params.forEach { (key, value) ->
                builder.appendQueryParameter(key, value)
            }
            return builder.build().toString()
        }
    }
}
