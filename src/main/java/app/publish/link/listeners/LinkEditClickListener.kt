/*
 * Logs a click event for the link edit button, tagged with the current draft's task id, and does
 * nothing else.
 */
package app.publish.link.listeners

import android.os.Bundle
import android.view.View
import app.event.EventTracker
import com.zensarel.hlg.ui.publish.editor.link.LinkEditorActivity

class LinkEditClickListener(val activity: LinkEditorActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        // Null when the view model has no craft loaded.
        bundle.putString("task_id", activity.viewModel.craft?.taskId)
        EventTracker.trackClick("LINK_EDIT_BUTTON", "2063237", bundle)
    }

}
