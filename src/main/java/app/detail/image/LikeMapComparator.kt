/*
 * Equality test for two feed state snapshots that compares only the like count stored under the
 * mapper holder's charge key. Two missing counts compare equal.
 */
package app.detail.image

import app.media.store.state.FeedStateResult

class LikeMapComparator(
    private val chargeStateMapper: ChargeStateMapper
) : (FeedStateResult?, FeedStateResult?) -> Boolean {
    override fun invoke(p1: FeedStateResult?, p2: FeedStateResult?): Boolean {
        val value1 = p1?.likeCounts?.let { it[chargeStateMapper.holder.chargeKey] }
        val value2 = p2?.likeCounts?.let { it[chargeStateMapper.holder.chargeKey] }
        return value1 == value2
    }
}
