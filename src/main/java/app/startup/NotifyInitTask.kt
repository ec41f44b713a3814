/*
 * Startup task that initialises the NotifyManager middleware; the Application it receives is not
 * used.
 */
package app.startup

import android.app.Application
import app.task.ContextTask
import com.kwai.middleware.notify.NotifyManager

class NotifyInitTask: ContextTask<Application> {
    override fun execute(context: Application) {
        NotifyManager.init()
    }
}
