package feed.detail.listeners

import app.media.store.state.AppState
import app.media.store.state.DetailState
import com.zensarel.hlg.ui.components.feed.CommentImageButton
import o.d.r_2

// 从AppState流中选出DetailState，并按当前评论键去重
class CommentStateMapper(val button: CommentImageButton) : (r_2<AppState>) -> r_2<DetailState> {
    override fun invoke(stream: r_2<AppState>): r_2<DetailState> {
        // Passing this lets the predicate read button's comment key at compare time.
        return stream.b(DetailStateSelector).b(CommentKeyEqualityPredicate(this))
    }
}
