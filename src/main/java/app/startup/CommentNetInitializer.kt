/*
 * Initializes CommentNetManager with a new CommentConfigImpl on each execute; the Application
 * argument is unused.
 */
package app.startup

import android.app.Application
import app.task.ContextTask
import com.kwai.middleware.impnet.CommentNetManager

class CommentNetInitializer : ContextTask<Application> {
    override fun execute(value: Application) {
        CommentNetManager.init(CommentConfigImpl())
    }
}
