package app.hashtag

import app.media.store.state.AppState
import app.media.store.state.ChatDataResult
import o.d.StateStream
import com.zensarel.hlg.ui.hashtag.HashTagActivity

/**
 * Emits this hashtag's chat data only when its entry actually changes.
 */
class HashTagDetailMapper(val activity: HashTagActivity) : Function1<StateStream<AppState>, StateStream<ChatDataResult?>> {
    override fun invoke(state: StateStream<AppState>): StateStream<ChatDataResult?> {
        return state.select(ChatStateSelector).distinctUntilChanged(HashTagDataComparator(this))
    }
}
