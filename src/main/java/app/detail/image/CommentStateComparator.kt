/*
 * Treats two feed states as equal when the like state and like count stored under the current
 * feed's itemId match.
 */
package app.detail.image

import app.media.store.state.FeedStateResult

class CommentStateComparator(private val mapper: CommentStateMapper) :
    Function2<FeedStateResult?, FeedStateResult?, Boolean> {

    override fun invoke(p1: FeedStateResult?, p2: FeedStateResult?): Boolean {
        // If both states are null, both sides compare null to null and the result is true. A
        // change under any other itemId also gives true.
        return p1?.likeStates?.get(mapper.fragment.feed?.itemId) == p2?.likeStates
            ?.get(mapper.fragment.feed?.itemId) && p1?.likeCounts
            ?.get(mapper.fragment.feed?.itemId) == p2?.likeCounts?.get(mapper.fragment.feed?.itemId)
    }
}
