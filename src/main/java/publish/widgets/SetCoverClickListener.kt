/*
 * Click handler that posts a CoverUriEvent with the view's uri to the event bus, using an empty
 * string when the uri is null.
 */
package publish.widgets

import android.view.View
import app.base.event.EventBus
import app.base.event.publish.CoverUriEvent
import com.zensarel.hlg.ui.components.publish.PublishSetCoverTextView

class SetCoverClickListener(private val view: PublishSetCoverTextView) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventBus.instance.post(CoverUriEvent(view.uri ?: ""))
    }
}
