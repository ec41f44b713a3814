/*
 * Turns the app state stream into a FeedStateResult stream for the image detail fragment. It drops
 * updates whose like data for the current feed is unchanged.
 */
package app.detail.image

import app.media.store.state.AppState
import app.media.store.state.FeedStateResult
import app.detail.fragment.ImageDetailFragment
import org.rekotlin.Subscription

/**
 * 从状态中取出[FeedStateResult]
 * 以当前feed的itemId作为key的状态没有变化时，就直接舍弃状态
 * */
class CommentStateMapper(val fragment: ImageDetailFragment) :
    Function1<Subscription<AppState>, Subscription<FeedStateResult>> {

    /**
     * skipRepeats runs after select, so the comparator sees FeedStateResult values. It reads the
     * fragment's feed anew on each comparison.
     */
    override fun invoke(stateStream: Subscription<AppState>): Subscription<FeedStateResult> {
        return stateStream
            .select(CommentStateSelector)
            .skipRepeats(CommentStateComparator(this))
    }


}
