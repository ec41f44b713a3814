package feed.detail.listeners

import com.zensarel.hlg.ui.components.feed.CollectImageButton
import app.media.store.state.AppState
import app.media.store.state.CollectState
import o.d.StateStream

class CollectButtonStateFlow(private val button: CollectImageButton
): (StateStream<AppState>)->StateStream<CollectState> {
    override fun invoke(states: StateStream<AppState>): StateStream<CollectState> {
       // Emits only when this button's entry in collectMap changes, so updates for other items do
       // not reach it. A null state and a missing key both compare as null.
       return states.select(CollectButtonStateSelector)
            .distinctUntilChanged { old: CollectState?, new: CollectState? ->
                old?.collectMap?.get(button.feedId) == new?.collectMap?.get(button.feedId) &&
                        old?.collectMap?.get(button.feedId) == new?.collectMap?.get(button.feedId)
            }
    }
}
