/*
 * Opens the hashtag page for a ranking entry on click and records a tracked click with the
 * hashtag's id and name.
 */
package app.hashtag.ranking

import android.os.Bundle
import android.view.View
import app.event.EventTracker
import com.zensarel.hlg.model.discovery.HashTagRanking
import com.zensarel.hlg.ui.hashtag.HashTagActivity

class HashTagClickListener(val ranking: HashTagRanking, val position: Int?) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The hashtag page is opened before the click is tracked.
        HashTagActivity.navigateToHashTag(ranking.hashTag.id, ranking.hashTag.name)
        val bnd = Bundle().apply {
            putString("hashtag_id", ranking.hashTag.id)
            putString("hashtag_name", ranking.hashTag.name)
            // The zero-based position is sent one-based, so 0 becomes pos 1; a null position
            // leaves pos out.
            position?.let {
                putInt("pos", it + 1)
            }
        }
        EventTracker.trackClick("HASHTAG_CARD", "2129594", bnd)
    }
}
