/*
 * Delete action written as a no-argument function, which fits CallbackClickListener's callback
 * type. It logs a tracking event and returns the value from deleteEditModel to the caller as
 * "deleteIndex" with RESULT_OK. Then it closes the editor.
 */
package app.publish.editor.link.listeners

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.event.EventTracker
import com.zensarel.hlg.ui.publish.editor.link.LinkEditorActivity

class DeleteButtonHandler(private val activity: LinkEditorActivity) : () -> Unit {
    override fun invoke() {
        val params = Bundle().apply {
            putString(
                "creation_id",
                activity.viewModel.craft?.creationId
            )
        }
        EventTracker.trackClick("LINK_DELETE_BUTTON", "2063240", params)
        // 删除
        val result = Intent()
        result.putExtra("deleteIndex", activity.deleteEditModel())
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }
}
