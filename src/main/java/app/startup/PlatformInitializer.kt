/*
 * Startup task that calls PlatformSdk.init with the application.
 */
package app.startup

import android.app.Application
import app.platform.PlatformSdk
import app.task.ContextTask

class PlatformInitializer : ContextTask<Application> {
  override fun execute(context: Application) {
    PlatformSdk.init(context)
  }
}
