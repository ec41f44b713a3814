/*
 * Click handler that reads the cover from the shared app state and starts the publish tracker with
 * the cover's id and name.
 */
package publish.widgets

import android.content.Context
import android.view.View
import app.base.event.EventBus
import app.media.store.state.AppState
import com.zensarel.hlg.ui.tracking.publish.PublishTracker

class PublishTrackClickListener(private val context: Context) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The as-cast throws if the bus state is not an AppState.
        val state = EventBus.instance.state as AppState
        // A null cover makes the click a no-op.
        val cover = state.cover ?: return
        PublishTracker.start(context, cover.id, cover.name, false)
    }
}
