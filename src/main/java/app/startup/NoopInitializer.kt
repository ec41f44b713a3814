/*
 * Startup task whose execute does nothing.
 */
package app.startup

import android.app.Application
import app.task.ContextTask

class NoopInitializer : ContextTask<Application> {
  override fun execute(context: Application) {
  }
}
