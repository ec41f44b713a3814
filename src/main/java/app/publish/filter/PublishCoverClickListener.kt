package app.publish.filter

import android.view.View
import app.media.store.EventBus
import app.media.store.action.CoverSelectedEvent
import com.zensarel.hlg.ui.components.publish.PublishSetCoverTextView

class PublishCoverClickListener(
    private val view: PublishSetCoverTextView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null uri is sent as an empty string, so the event is always dispatched.
        val uri = view.uri ?: ""
        EventBus.appStore().dispatch(CoverSelectedEvent(uri))
    }
}
