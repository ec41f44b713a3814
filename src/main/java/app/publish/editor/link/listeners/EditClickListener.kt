/*
 * Logs a tap on the link edit button to EventTracker with the current craft's creation id
 * attached; the click does nothing else.
 */
package app.publish.editor.link.listeners

import android.os.Bundle
import android.view.View
import app.event.EventTracker
import com.zensarel.hlg.ui.publish.editor.link.LinkEditorActivity

class EditClickListener(private val activity: LinkEditorActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        EventTracker.trackClick(
            "LINK_EDIT_BUTTON",
            "2063237", Bundle().apply {
            // The value is null when the view model holds no craft.
            putString("creation_id", activity.viewModel.craft?.creationId)
        }
        )

    }
}
