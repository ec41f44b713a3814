/*
 * Click listener that starts SchemeFilterActivity with the group's scheme string parsed as the
 * intent data.
 */
package app.main.content.profile

import android.content.Intent
import android.net.Uri
import android.view.View
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.model.hashtag.HashTagListItem
import com.zensarel.hlg.ui.scheme.SchemeFilterActivity

class HashTagSchemeClickListener(private val hashTagItem: HashTagListItem) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val context = MainAppLike.getApp()
        val intent = Intent(MainAppLike.getApp(), SchemeFilterActivity::class.java)
        // The start goes through the application context rather than an activity, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.parse(hashTagItem.scheme)
        context.startActivity(intent)
    }
}
