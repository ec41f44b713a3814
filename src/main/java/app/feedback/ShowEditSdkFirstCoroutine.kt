/*
 * Builds a one-task TaskChain with FilterParamsLoader and runs it; EditSdkInitCoroutine calls this
 * first, on the IO dispatcher.
 */
package app.feedback

import app.startup.FilterParamsLoader
import app.task.TaskChain
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

class ShowEditSdkFirstCoroutine(private val activity: FeedBackActivity) {
    fun run() {
        val list = TaskChain.create(activity)
        list.addTask(FilterParamsLoader())
        list.runAll()
    }
}
