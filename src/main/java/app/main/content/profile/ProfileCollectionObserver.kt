/*
 * Shows and fills the profile's collection card when a feed response holds at least one feed, then
 * logs a card event. A null or empty list changes nothing, and the card keeps whatever visibility
 * it already had.
 */
package app.main.content.profile

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.R
import app.event.EventTracker
import com.zensarel.hlg.model.main.feed.FeedResp
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment
import com.zensarel.hlg.ui.main.content.profile.aicollection.ProfileCollectionView

class ProfileCollectionObserver(private val fragment: ProfileFragment) :
    Observer<FeedResp> {
    override fun onChanged(feedResp: FeedResp) {
        val feeds = feedResp.feeds
        if (feeds?.isNotEmpty() == true) {
            fragment.requireView().findViewById<ProfileCollectionView>(R.id.profileCollectionLayout).visibility =
                View.VISIBLE
            // A null collectStatus reaches bind as an empty string.
            fragment.requireView().findViewById<ProfileCollectionView>(R.id.profileCollectionLayout)
                .bind(
                    feeds,
                    feedResp.total,
                    feedResp.collectStatus ?: "",
                    fragment.userId,
                    fragment.viewLifecycleOwner,
                    fragment.viewModel
                )
            // The event takes the server and author ids from the first feed only, so a missing
            // author yields a null author_id.
            val bundle = Bundle()
            bundle.putString("work_id_list", feedResp.workIdList)
            bundle.putString("server_id", feeds[0].serverId)
            bundle.putString("author_id", feeds[0].author?.userId)
            EventTracker.trackEvent("AI_COLLECTION_CARD", "", bundle)
        }
    }
}
