/*
 * Startup task whose execute does nothing with the application.
 */
package app.startup

import android.app.Application
import app.task.ContextTask

class NoopAppInitTask : ContextTask<Application> {
    override fun execute(context: Application) {
    }
}
