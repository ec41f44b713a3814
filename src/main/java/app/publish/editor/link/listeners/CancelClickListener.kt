/*
 * Handles the cancel click. It logs a tracking event tagged with the creation id, then closes the
 * editor without setting a result.
 */
package app.publish.editor.link.listeners

import android.os.Bundle
import android.view.View
import app.event.EventTracker
import com.zensarel.hlg.ui.publish.editor.link.LinkEditorActivity

class CancelClickListener(val activity: LinkEditorActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The id is null when craft is null, and the event is still sent.
        val params = Bundle().apply {
            putString(
                "creation_id",
                activity.viewModel.craft?.creationId
            )
        }
        EventTracker.trackClick("LINK_CANCEL_BUTTON", "2063235", params)
        activity.finish()
    }
}
