package app.hashtag

import app.media.bus.state.AppState
import app.media.bus.state.ChatDataResult
import app.store.StateStream
import com.zensarel.hlg.ui.hashtag.HashTagActivity

/**
 * Emits this hashtag's chat data only when its entry actually changes.
 */
class HashTagDetailMapper(val activity: HashTagActivity) : Function1<StateStream<AppState>, StateStream<ChatDataResult?>> {
    override fun invoke(state: StateStream<AppState>): StateStream<ChatDataResult?> {
        return state.select(ChatStateSelector).distinctUntilChanged(HashTagDataComparator(this))
    }
}
