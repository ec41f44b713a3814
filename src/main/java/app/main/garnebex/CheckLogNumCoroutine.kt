package app.main.garnebex

import app.error.data.ErrorDataManager
import app.util.ToastHelper
import com.zensarel.hlg.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the log list and hands it to the activity on the main thread.
 */
internal suspend fun checkLogNum(activity: MainActivity, ): Unit {
    val logResp = ErrorDataManager.getAll()

      // Only the result handling moves to Main, since the activity's views and toasts need the
      // main thread.
      withContext(Dispatchers.Main) {
          if (logResp != null) {
              activity.showLimitDialog(logResp)
          } else {
              ToastHelper.showToast(activity, "获取数据为空")
          }
      }
}
