/*
 * Startup task that passes the application to PageEventCenter.init.
 */
package app.startup

import android.app.Application
import app.base.page.PageEventCenter
import app.task.ContextTask

class StorageInitializer : ContextTask<Application> {
  override fun execute(context: Application) {
    PageEventCenter.init(context)
  }
}
