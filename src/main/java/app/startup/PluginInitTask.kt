/*
 * Startup task that initialises Dva with the application, then tells its instance the application
 * was created.
 */
package app.startup

import android.app.Application
import app.task.ContextTask
import com.kwai.plugin.dva.Dva

class PluginInitTask : ContextTask<Application> {
    override fun execute(context: Application) {
        Dva.init(context)
        Dva.instance().onApplicationCreated()
    }
}
