/*
 * Narrows an app-state subscription to the chat data result, skipping updates where this hashtag's
 * chat entry did not change.
 */
package app.hashtag

import app.media.store.state.AppState
import app.media.store.state.ChatDataResult
import org.rekotlin.Subscription
import com.zensarel.hlg.ui.hashtag.HashTagActivity

class HashTagDetailMapper(val activity: HashTagActivity) : Function1<Subscription<AppState>, Subscription<ChatDataResult?>> {
    override fun invoke(state: Subscription<AppState>): Subscription<ChatDataResult?> {
        return state.select(ChatStateSelector).skipRepeats(HashTagDataComparator(this))
    }
}
