package app.startup

import android.app.Application
import app.base.FeatureConfig
import app.task.ContextTask
import com.kwai.logger.KwaiLog
import e.s.p.u

class LoggerInitTask : ContextTask<Application> {
    override fun execute(context: Application) {
        // externalCacheDir is null when external storage is unavailable, and the !! then throws
        // during startup.
        val config = u(FeatureConfig.AppEnvironment.productName(),
            context.externalCacheDir!!.absolutePath + "/logger")
        config.a(63)
        config.e()
        KwaiLog.a(context, config)
    }
}
