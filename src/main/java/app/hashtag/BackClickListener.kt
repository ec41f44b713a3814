/*
 * Closes the hash tag screen on a click by forwarding to the activity's onBackPressed.
 */
package app.hashtag

import android.view.View
import com.zensarel.hlg.ui.hashtag.HashTagActivity

class BackClickListener(val activity: HashTagActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
