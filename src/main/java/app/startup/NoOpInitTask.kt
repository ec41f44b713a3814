/*
 * Meets the ContextTask contract without doing anything with the Application.
 */
package app.startup

import android.app.Application
import app.task.ContextTask

class NoOpInitTask : ContextTask<Application> {
    override fun execute(context: Application) {
        // no op
    }
}
