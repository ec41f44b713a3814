/*
 * Passes the Application to a_2.a and does nothing else.
 */
package app.startup

import android.app.Application
import app.task.ContextTask
import m.a.a.a.a_2

class LibraryInitTask : ContextTask<Application> {
    override fun execute(context: Application) {
        a_2.a(context)
    }
}
