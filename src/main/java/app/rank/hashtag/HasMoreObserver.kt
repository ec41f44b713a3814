/*
 * Copies each observed hasMore flag onto the activity's controller.
 */
package app.rank.hashtag

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.rank.hashtag.HashTagRankingActivity

class HasMoreObserver(private val activity: HashTagRankingActivity) : Observer<Boolean> {
    override fun onChanged(data: Boolean) {
        activity.controller.hasMore = data
    }
}
