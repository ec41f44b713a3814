/*
 * Restores the private content to originalContent and closes the screen, discarding edits without
 * submitting anything.
 */
package app.profile.edit

import android.view.View
import com.zensarel.hlg.ui.profile.EditContentPrivateActivity

/**
 * 重置内容按钮点击监听器
 */
internal class ResetContentClickListener(
    private val activity: EditContentPrivateActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.viewModel.privateContent.value = activity.originalContent
        activity.finish()
    }
}
