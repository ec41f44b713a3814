package app.startup

import android.app.Application
import app.base.FeatureConfig
import app.task.ContextTask
import com.kwai.logger.KwaiLog
import e.s.p.u

class LoggerInitTask : ContextTask<Application> {
    override fun execute(context: Application) {
        // externalCacheDir is null when external storage is unavailable, and the internal cache
        // dir is used then.
        val config = u(FeatureConfig.AppEnvironment.productName(),
            (context.externalCacheDir ?: context.cacheDir).absolutePath + "/logger")
        config.a(63)
        config.e()
        KwaiLog.a(context, config)
    }
}
