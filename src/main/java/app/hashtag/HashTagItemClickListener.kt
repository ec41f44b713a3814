/*
 * Opens an item's scheme link when its row is tapped, by starting the scheme filter activity with
 * the item's scheme as the intent data.
 */
package app.hashtag

import android.content.Intent
import android.net.Uri
import android.view.View
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.model.hashtag.HashTagListItem
import com.zensarel.hlg.ui.scheme.SchemeFilterActivity

class HashTagItemClickListener(private val item: HashTagListItem) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = MainAppLike.getApp()
        context.startActivity(Intent(MainAppLike.getApp(), SchemeFilterActivity::class.java).apply {
            // The application context, not an activity, starts this activity, so Android requires
            // the new-task flag.
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            this.data = Uri.parse(item.scheme)
        })
    }
}
