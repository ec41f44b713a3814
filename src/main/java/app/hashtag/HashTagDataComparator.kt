/*
 * Judges two chat results equal when their entries under the activity's current hashtag id match;
 * a null result or a missing key counts as null, so two such match.
 */
package app.hashtag

import app.media.store.state.ChatDataResult

class HashTagDataComparator(private val mapper: HashTagDetailMapper) : Function2<ChatDataResult?, ChatDataResult?, Boolean> {
    override fun invoke(a: ChatDataResult?, b: ChatDataResult?): Boolean {
        val ad = a?.chatDataMap?.get(mapper.activity.viewModel.hashTagId)
        val bd = b?.chatDataMap?.get(mapper.activity.viewModel.hashTagId)
        return ad == bd
    }
}
