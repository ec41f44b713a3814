/*
 * Click listener that makes any clicked view act as the activity's back press.
 */
package app.hashtag

import android.view.View
import com.zensarel.hlg.ui.hashtag.HashTagListActivity

class BackPressClickListener(private val activity: HashTagListActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
