/*
 * Narrows the store subscription to the share slice and skips updates unless this button's feedId
 * entry in shareMap changes. With a null old state on the first update, a non-null entry passes.
 */
package feed.detail.listeners

import com.zensarel.hlg.ui.components.feed.ShareImageButton
import app.media.store.state.AppState
import app.media.store.state.ShareState
import org.rekotlin.Subscription

class ShareStateFlow(private val button: ShareImageButton):(Subscription<AppState>)-> Subscription<ShareState> {
    override fun invoke(states: Subscription<AppState>): Subscription<ShareState> {
        return states.select(ShareStateSelector)
            .skipRepeats { old, new ->
                old?.shareMap?.get(button.feedId) ==
                        new?.shareMap?.get(button.feedId)
            }
    }
}
