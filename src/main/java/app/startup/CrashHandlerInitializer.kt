/*
 * Installs crash handling. execute saves the existing default handler, queues SafeLooperLoop at
 * the front of the main queue, and then registers this object as the default handler. Debuggable
 * builds hand uncaught throwables to the saved handler; other builds only send them to
 * CrashReporter.
 */
package app.startup

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.base.AppEnvironment
import net.logging.crash.report.CrashReporter
import app.task.ContextTask
import com.zensarel.hlg.MainAppLike

class CrashHandlerInitializer : ContextTask<Application>, Thread.UncaughtExceptionHandler {
  var defaultHandler: Thread.UncaughtExceptionHandler? = null
  val mainHandler = Handler(Looper.getMainLooper())

  fun shouldRethrow(): Boolean {
    // Returns true off the main thread or in debuggable builds. In that case SafeLooperLoop
    // rethrows instead of reporting.
    return if (Looper.myLooper() != Looper.getMainLooper() || AppEnvironment.isDebuggable(MainAppLike.instance)) true else false
  }

  override fun uncaughtException(t: Thread, e: Throwable) {
    if (AppEnvironment.isDebuggable(MainAppLike.instance)) {
      defaultHandler?.uncaughtException(t, e)
    } else {
      reportCrash(e)
    }
  }

  override fun execute(context: Application) {
    defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
    installLooperGuard()
    Thread.setDefaultUncaughtExceptionHandler(this)
  }

  fun reportCrash(ex: Throwable) {
    try {
      // Failures inside the reporter are swallowed so a crash report cannot throw again.
      CrashReporter.report(ex)
    } catch (ignore: Exception) {
    }
  }

  fun installLooperGuard() {
    mainHandler.postAtFrontOfQueue(SafeLooperLoop(this))
  }
}
