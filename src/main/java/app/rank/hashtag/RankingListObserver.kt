/*
 * Hands each ranking list the view model emits, null included, to the activity's controller.
 */
package app.rank.hashtag

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.discovery.HashTagRanking
import com.zensarel.hlg.ui.rank.hashtag.HashTagRankingActivity

// ===== Observer Classes =====
class RankingListObserver(private val activity: HashTagRankingActivity) : Observer<MutableList<HashTagRanking>?> {
    override fun onChanged(data: MutableList<HashTagRanking>?) {
        activity.controller.list = data
    }
}
