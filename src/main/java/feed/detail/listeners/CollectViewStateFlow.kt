/*
 * Narrows an app store subscription to the collect slice for one CollectImageView and passes on
 * only changes to that view's feedId entry.
 */
package feed.detail.listeners

import com.zensarel.hlg.ui.components.feed.CollectImageView
import app.media.store.state.AppState
import app.media.store.state.CollectState
import org.rekotlin.Subscription

class CollectViewStateFlow(private val view:CollectImageView ):(Subscription<AppState>)->Subscription<CollectState> {
    override fun invoke(states: Subscription<AppState>): Subscription<CollectState> {
        // Equal values for view.feedId in both states skip the update. On the first update old is
        // null, so a non-null first entry passes.
        return states.select(CollectViewStateSelector)
            .skipRepeats { old: CollectState?, new: CollectState? ->
                old?.collectMap?.get(view.feedId) == new?.collectMap?.get(view.feedId) &&
                        old?.collectMap?.get(view.feedId) == new?.collectMap?.get(view.feedId)
            }
    }
}
