/*
 * Plants one Timber tree chosen by build type, which forwards Timber messages to KwaiLog. The
 * debug tree forwards five priorities and the release tree forwards only INFO and WARN; the
 * throwable argument is not forwarded by either tree.
 */
package app.startup

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log
import app.base.AppEnvironment
import app.task.ContextTask
import com.kwai.logger.KwaiLog
import timber.log.Timber

class KwaiLogInitializer : ContextTask<Application> {
  override fun execute(context: Application) {
    if (AppEnvironment.isDebuggable(context)) {
      Timber.plant(DebugLogTree(context))
    } else {
      Timber.plant(ReleaseLogTree(context))
    }
  }

  inner class DebugLogTree(val context: Application) : Timber.Tree() {
    @SuppressLint("RestrictedApi")
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
      // ASSERT matches no branch, so those messages are dropped.
      when (priority) {
        Log.VERBOSE -> KwaiLog.c(tag, message)
        Log.DEBUG -> KwaiLog.a(tag, message)
        Log.INFO -> KwaiLog.c(tag, message)
        Log.WARN -> KwaiLog.d(tag, message)
        Log.ERROR -> KwaiLog.b(tag, message)
      }
    }
  }

  class ReleaseLogTree(val context: Application) : Timber.Tree() {
    @SuppressLint("RestrictedApi")
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
      // In release builds, VERBOSE, DEBUG and ERROR messages are dropped.
      if (priority == Log.INFO) {
        KwaiLog.c(tag, message)
      } else if (priority == Log.WARN) {
        KwaiLog.d(tag, message)
      }
    }
  }
}
