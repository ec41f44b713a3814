/*
 * Builds a one-task TaskChain with EditorSdkInitTask and runs it; EditSdkInitCoroutine calls this
 * second, on the main dispatcher.
 */
package app.feedback

import app.startup.EditorSdkInitTask
import app.task.TaskChain
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

class ShowEditSdkSecondCoroutine(private val activity: FeedBackActivity) {
    fun run() {
        val list = TaskChain.create(activity)
        list.addTask(EditorSdkInitTask())
        list.runAll()
    }
}
