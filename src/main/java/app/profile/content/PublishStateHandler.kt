/*
 * Tracks publishing progress from FeedSlice updates. The view model's publishing flag is true only
 * while the status is START, and false for any other status.
 */
package app.profile.content

import app.media.store.state.FeedSlice
import app.publish.model.CraftStatus
import com.zensarel.hlg.base.UserManager
import app.main.content.profile.PublishedFragment

class PublishStateHandler(val fragment: PublishedFragment) : (FeedSlice?) -> Unit {
    override fun invoke(slice: FeedSlice?) {
        slice?.let { s ->
            if (s.status == CraftStatus.START) {
                fragment.profileViewModel.publishing = true
            } else {
                fragment.profileViewModel.publishing = false
            }

            // Both START and SUCCESS request a feed refresh, but only on the current user's own
            // profile.
            if ((s.status == CraftStatus.SUCCESS || s.status == CraftStatus.START) && fragment.getUserId2() == UserManager.currentUserId()) {
                fragment.profileViewModel.feedRefresh.value = true
            }
        }

    }
}
