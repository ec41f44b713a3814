/*
 * On click, starts PublishService for the current craft with first_publish set to false. It reads
 * the session and craft ids from the EventBus state's craftSlice, and starts nothing when there is
 * no slice.
 */
package app.publish.filter

import android.content.Context
import android.view.View
import app.base.event.EventBus
import app.media.store.state.AppState
import com.zensarel.hlg.ui.publish.PublishService
import org.jetbrains.anko.internals.AnkoInternals

class StartPublishServiceClick(
    private val context: Context
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The cast throws ClassCastException if the bus state is not an AppState.
        val currentState = EventBus.get().state() as AppState
        val slice = currentState.craftSlice
        if (slice != null) {
            val intent = AnkoInternals.createIntent(
                context,
                PublishService::class.java,
                arrayOf(
                    "session_id" to slice.sessionId,
                    "craftId" to slice.craftId,
                    "first_publish" to false
                )
            )
            context.startService(intent)
        }
    }
}
