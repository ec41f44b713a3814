/*
 * Startup task that calls the startVita extension on the application.
 */
package app.startup

import android.app.Application
import app.lifecycle.startVita
import app.task.ContextTask

class ServiceInitializer : ContextTask<Application> {
  override fun execute(context: Application) {
    context.startVita()
  }
}
