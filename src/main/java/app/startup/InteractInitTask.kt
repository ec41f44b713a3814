package app.startup

import android.app.Application
import app.task.ContextTask
import com.kwai.middleware.InteractManager

class InteractInitTask: ContextTask<Application> {
    override fun execute(context: Application) {
       // The Application argument is unused, because init takes no context.
       InteractManager.init()
    }
}
