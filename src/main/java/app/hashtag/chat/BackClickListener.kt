/*
 * Forwards a click on the attached view to the hash tag chat activity's back-press handling.
 */
package app.hashtag.chat

import android.view.View
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity

class BackClickListener(private val activity: HashTagChatActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }

}
