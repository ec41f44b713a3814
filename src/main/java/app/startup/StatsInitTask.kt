package app.startup

import android.app.Application
import app.task.ContextTask
import e.c.a.a.b.a_2

class StatsInitTask : ContextTask<Application> {
    override fun execute(context: Application) {
        // Hands the Application to a_2.a; nothing else is set up in this task.
        a_2.a(context)
    }
}
