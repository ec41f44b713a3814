/*
 * Handles a feed snapshot by ignoring a null one, otherwise logging its item id and flagging an
 * error only when the fragment shows the signed-in user.
 */
package app.profile.content

import app.media.store.state.FeedSnapshot
import com.zensarel.hlg.base.UserManager
import app.main.content.profile.PublishedFragment

class FeedTopStateHandler(private val fragment: PublishedFragment) : (FeedSnapshot?) -> Unit {
		override fun invoke(snap: FeedSnapshot?) {
			if (snap != null) {
				timber.log.Timber.w("feedSetTopState ${snap.itemId}")
				if (fragment.getUserId2() == UserManager.UserSessionHolder.currentUserId) {
					fragment.stateViewModel.error.value = true
				}
			}
		}
	}
