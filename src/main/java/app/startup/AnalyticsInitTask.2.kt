package app.startup

import android.app.Application
import app.task.ContextTask
import app.third.sdk.analytics.AnalyticsSdk

class AnalyticsInitTask : ContextTask<Application> {
    override fun execute(context: Application) {
        // AnalyticsSdk.init takes no arguments, so the application is not passed.
        AnalyticsSdk.init()
    }
}
