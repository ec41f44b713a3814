/*
 * Startup task that initialises CoreSdk with the application context.
 */
package app.startup

import android.app.Application
import app.task.ContextTask
import app.third.sdk.core.CoreSdk

class CoreSdkInitTask : ContextTask<Application> {
    override fun execute(context: Application) {
        CoreSdk.init(context)
    }
}
