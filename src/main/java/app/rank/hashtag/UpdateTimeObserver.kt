/*
 * Passes each update time string from the view model, null included, to the activity's controller.
 */
package app.rank.hashtag

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.rank.hashtag.HashTagRankingActivity

class UpdateTimeObserver(private val activity: HashTagRankingActivity) : Observer<String?> {
    override fun onChanged(data: String?) {
        activity.controller.updateTime = data
    }
}
