/*
 * Turns a click on its view into the ranking activity's back-press handling.
 */
package app.rank.hashtag

import android.view.View
import com.zensarel.hlg.ui.rank.hashtag.HashTagRankingActivity

class BackClickListener(private val activity: HashTagRankingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
