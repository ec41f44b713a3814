/*
 * Builds a configuration from the context, the device id, OaidSupplier, a launch listener, the
 * location provider and the Timber log adapter, then passes it to G.h().a before calling
 * AnalyticsSdk.init.
 */
package app.startup

import android.app.Application
import app.base.FeatureConfig
import app.task.ContextTask
import app.third.sdk.analytics.AnalyticsSdk
import evmero.G
import e.s.j.g.l_2

class AnalyticsInitTask : ContextTask<Application> {
    override fun execute(context: Application) {
        val builder = l_2.a(context)
        builder.a(1)
        builder.b(FeatureConfig.getDeviceId(context))
        builder.a(false)
        builder.i(1000)
        builder.g(true)
        // OaidSupplier only returns the value KSecurityInitTask caches, so reads made before that
        // caching get the default.
        builder.c(OaidSupplier)
        builder.a(LaunchEventListener(context))
        builder.a(LocationProvider())
        builder.a(LogAdapter())
        val config = builder.c()
        G.h().a(context, config)
        AnalyticsSdk.init()
    }
}
