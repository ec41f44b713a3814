/*
 * Acts only when a non-null ProfileSlice carries a non-empty message and the profile belongs to
 * the current user. In that case it shows the published-feed tip toast and logs a warning;
 * otherwise it does nothing.
 */
package app.profile.content

import android.widget.Toast
import app.media.store.state.ProfileSlice
import com.zensarel.hlg.R
import com.zensarel.hlg.base.UserManager
import app.main.content.profile.PublishedFragment

class PublishAuditHandler(private val fragment: PublishedFragment) : (ProfileSlice?) -> Unit {
    override fun invoke(slice: ProfileSlice?) {
        if (slice != null && slice.message.isNotEmpty() && fragment.getUserId2() == UserManager.currentUserId()) {
            Toast.makeText(fragment.requireActivity(), R.string.feed_published_tips, Toast.LENGTH_SHORT).show()
            timber.log.Timber.w("publish audit state false refresh")
        }

    }
}
