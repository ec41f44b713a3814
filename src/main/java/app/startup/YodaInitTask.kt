/*
 * Builds a Yoda init config for the Application with debug level 0 and the app's own back and
 * close button drawables. It then passes that config with the context to the Yoda singleton's
 * initConfig.
 */
package app.startup

import android.app.Application
import app.task.ContextTask
import com.kwai.yoda.Yoda
import com.kwai.yoda.YodaInitConfig
import com.zensarel.hlg.R

class YodaInitTask : ContextTask<Application> {
    override fun execute(context: Application) {
        val builder = YodaInitConfig.Builder(context)
            .setDebugLevel(0)
            .setBackButtonDrawable(R.drawable.icon_webview_back_button_raw)
            .setCloseButtonDrawable(R.drawable.icon_webview_close_button_raw)
        Yoda.get().initConfig(
            context,
            builder.build()
        )
    }
}
