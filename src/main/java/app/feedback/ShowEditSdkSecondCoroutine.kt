package app.feedback

import app.init.EditorSettings
import app.task.TaskChain
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

class ShowEditSdkSecondCoroutine(private val activity: FeedBackActivity) {
    /**
     * Builds a fresh TaskChain on each call, holding only EditorSettings.
     */
    fun run() {
        val list = TaskChain.create(activity)
        list.addTask(EditorSettings())
        list.runAll()
    }
}
