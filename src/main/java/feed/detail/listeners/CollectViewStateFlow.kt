package feed.detail.listeners

import com.zensarel.hlg.ui.components.feed.CollectImageView
import app.media.store.state.AppState
import app.media.store.state.CollectState
import o.d.StateStream

class CollectViewStateFlow(private val view:CollectImageView ):(StateStream<AppState>)->StateStream<CollectState> {
    override fun invoke(states: StateStream<AppState>): StateStream<CollectState> {
        // Emits only when this view's entry in collectMap changes. A null state or a missing key
        // compares as null, so both count as unchanged.
        return states.select(CollectViewStateSelector)
            .distinctUntilChanged { old: CollectState?, new: CollectState? ->
                old?.collectMap?.get(view.feedId) == new?.collectMap?.get(view.feedId) &&
                        old?.collectMap?.get(view.feedId) == new?.collectMap?.get(view.feedId)
            }
    }
}
