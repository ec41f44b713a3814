/*
 * Finishes the hashtag add activity whenever the view this listener is attached to is clicked.
 */
package app.publish.hashtag.add

import android.view.View
import com.zensarel.hlg.ui.publish.hashtag.HashTagAddActivity

class BackClickListener(private val activity: HashTagAddActivity) : View.OnClickListener{
    override fun onClick(v: View) {
        activity.finish()
    }

}
