package feed.detail.listeners

import com.zensarel.hlg.ui.components.feed.ShareImageButton
import app.media.store.state.AppState
import app.media.store.state.ShareState
import o.d.StateStream

class ShareStateFlow(private val button: ShareImageButton):(StateStream<AppState>)-> StateStream<ShareState> {
    override fun invoke(states: StateStream<AppState>): StateStream<ShareState> {
        // Re-emits only when the entry under this button's shareKey changes. A null state or a
        // missing key reads as null.
        return states.select(ShareStateSelector)
            .distinctUntilChanged { old, new ->
                old?.shareMap?.get(button.feedId) ==
                        new?.shareMap?.get(button.feedId)
            }
    }
}
