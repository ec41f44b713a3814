package app.startup

import android.app.Application
import app.task.ContextTask
import com.alibaba.android.arouter.launcher.ARouter

class StatsInitTask : ContextTask<Application> {
    override fun execute(context: Application) {
        // Hands the Application to ARouter.init; nothing else is set up in this task.
        ARouter.init(context)
    }
}
