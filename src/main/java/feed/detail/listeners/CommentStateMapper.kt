/*
 * Narrows an AppState subscription to its DetailState. It only emits when the count entry for this
 * button's feedId changes.
 */
package feed.detail.listeners

import app.media.store.state.AppState
import app.media.store.state.DetailState
import com.zensarel.hlg.ui.components.feed.CommentImageButton
import org.rekotlin.Subscription

// 从AppState流中选出DetailState，并按当前评论键去重
class CommentStateMapper(val button: CommentImageButton) : (Subscription<AppState>) -> Subscription<DetailState> {
    override fun invoke(stream: Subscription<AppState>): Subscription<DetailState> {
        // Passing this lets the predicate read the button's feedId whenever two states are
        // compared.
        return stream.select(DetailStateSelector).skipRepeats(CommentKeyEqualityPredicate(this))
    }
}
