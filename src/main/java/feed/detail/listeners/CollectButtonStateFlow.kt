/*
 * Narrows an app store subscription to the collect slice for one CollectImageButton and passes on
 * only changes to that button's feedId entry.
 */
package feed.detail.listeners

import com.zensarel.hlg.ui.components.feed.CollectImageButton
import app.media.store.state.AppState
import app.media.store.state.CollectState
import org.rekotlin.Subscription

class CollectButtonStateFlow(private val button: CollectImageButton
): (Subscription<AppState>)->Subscription<CollectState> {
    override fun invoke(states: Subscription<AppState>): Subscription<CollectState> {
       // An update is skipped when both states map button.feedId to equal values. On the first
       // update old is null, so a non-null first entry passes.
       return states.select(CollectButtonStateSelector)
            .skipRepeats { old: CollectState?, new: CollectState? ->
                old?.collectMap?.get(button.feedId) == new?.collectMap?.get(button.feedId) &&
                        old?.collectMap?.get(button.feedId) == new?.collectMap?.get(button.feedId)
            }
    }
}
