/*
 * On a click, records an author-click event, then opens the profile screen of the feed's author.
 */
package app.detail.guide

import android.view.View
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment
import com.zensarel.hlg.ui.profile.ProfileActivity

class AuthorClickListener(private val fragment: VideoDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.analytics?.trackAuthorClick()

        val userId = fragment.feed?.author?.userId

        // Skipped when the feed, its author or the userId is null.
        userId?.let { ProfileActivity.start(it) }
    }
}
