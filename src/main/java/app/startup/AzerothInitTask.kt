/*
 * Startup task that initialises the Azeroth singleton with init parameters built around the given
 * Application.
 */
package app.startup

import android.app.Application
import app.task.ContextTask
import com.kwai.middleware.azeroth.Azeroth

class AzerothInitTask : ContextTask<Application> {
    override fun execute(context: Application) {
        Azeroth.get().init(InitParamsImpl(context))
    }
}
