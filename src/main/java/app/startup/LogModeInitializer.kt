/*
 * Switches app logging on or off according to AppEnvironment.isLogEnabled and logs the resulting
 * mode under the "HLG_APP_INFO" tag.
 */
package app.startup

import android.app.Application
import app.base.AppEnvironment
import app.task.ContextTask
import com.zensarel.hlg.R
import timber.log.Timber

class LogModeInitializer : ContextTask<Application> {
  override fun execute(context: Application) {
    if (AppEnvironment.isLogEnabled()) {
      AppEnvironment.enableLog()
      Timber.tag("HLG_APP_INFO").i(context.getString(R.string.lg_log_on))
    } else {
      AppEnvironment.disableLog()
      Timber.tag("HLG_APP_INFO").i(context.getString(R.string.lg_log_off))
    }
  }
}
