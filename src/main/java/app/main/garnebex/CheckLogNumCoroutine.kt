package app.main.garnebex

import app.errormanager.channel.ChannelListHolder
import com.zensarel.hlg.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the log list and hands it to the activity on the main thread.
 */
internal suspend fun checkLogNum(activity: MainActivity, ): Unit {
    val logResp = ChannelListHolder.instance.getLogList()

      // Only the result handling moves to Main, since the activity's views and toasts need the
      // main thread.
      withContext(Dispatchers.Main) {
          if (logResp != null) {
              activity.showLogNumList(logResp)
          } else {
              "获取数据为空".showShortToast()
          }
      }
}
