package app.profile.content

import app.media.store.state.FeedSnapshot
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.main.content.profile.PublishedFragment

class FeedTopStateHandler(private val fragment: PublishedFragment) : (FeedSnapshot?) -> Unit {
		override fun invoke(snap: FeedSnapshot?) {
			// Null snapshots are ignored, and the error flag is raised only on the signed-in
			// user's own profile.
			if (snap != null) {
				r.a.b_2.c("feedSetTopState ${snap.itemId}")
				if (fragment.userId == UserManager.UserSessionHolder.currentUserId) {
					fragment.stateViewModel.error.value = true
				}
			}
		}
	}
