package app.main.garnebex

import app.startup.StartupDialogInitializer
import app.startup.SplashInitTask
import app.startup.ShareInitTask
import app.task.TaskChain
import com.zensarel.hlg.ui.main.MainActivity
import kotlinx.coroutines.delay

/**
 * Waits one second after creation, then registers the startup plugins and runs them.
 */
public suspend fun onCreatePluginInit(activity: MainActivity): Unit {
  // Suspends for one second rather than blocking the thread; the plugins are then added in this
  // order before runAll.
  delay(1000L)

    val taskChain = TaskChain.create(activity)
    taskChain.addTask(StartupDialogInitializer())
    taskChain.addTask(ShareInitTask())
    taskChain.addTask(SplashInitTask())
    taskChain.runAll()

  return Unit
}
