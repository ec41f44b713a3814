/*
 * Click listener for a hashtag ranking card. It opens the hashtag screen for the ranked tag, then
 * reports a click carrying the tag's id and name.
 */
package app.ranking.cards

import android.os.Bundle
import android.view.View
import app.event.EventTracker
import com.zensarel.hlg.model.discovery.HashTagRanking
import com.zensarel.hlg.ui.hashtag.HashTagActivity

/**
 * 点击话题榜单卡片打开话题页并上报点击
 */
class HashTagCardClick(private val ranking: HashTagRanking, private val position: Int?) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        HashTagActivity.navigateToHashTag(
            ranking.hashTag.id,
            ranking.hashTag.name
        )
        EventTracker.trackClick(
            action = "HASHTAG_CARD",
            eventId = "2129594",
            bundle = Bundle().apply {
                putString("hashtag_id", ranking.hashTag.id)
                putString("hashtag_name", ranking.hashTag.name)
                // pos is one-based, so adapter position 0 is sent as 1. A null position leaves the
                // key out.
                position?.let {
                    putInt("pos", it + 1)
                }
            })
    }
}
