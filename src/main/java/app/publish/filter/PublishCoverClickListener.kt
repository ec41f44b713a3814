/*
 * On click, posts a CoverUriEvent with the view's uri to the EventBus, using an empty string when
 * uri is null.
 */
package app.publish.filter

import android.view.View
import app.base.event.EventBus
import app.base.event.publish.CoverUriEvent
import com.zensarel.hlg.ui.components.publish.PublishSetCoverTextView

class PublishCoverClickListener(
    private val view: PublishSetCoverTextView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val uri = view.uri ?: ""
        EventBus.get().post(CoverUriEvent(uri))
    }
}
