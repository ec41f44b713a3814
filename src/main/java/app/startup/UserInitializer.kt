/*
 * Startup task that restores the saved login through UserManager.restoreLogin.
 */
package app.startup

import android.app.Application
import app.task.ContextTask
import com.zensarel.hlg.base.UserManager

class UserInitializer : ContextTask<Application> {
  override fun execute(context: Application) {
    UserManager.restoreLogin()
  }

}
