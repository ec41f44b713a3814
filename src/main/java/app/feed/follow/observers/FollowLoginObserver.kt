/*
 * Reacts to each login change by first clearing the feed error, then either reloading the feed
 * from offset zero or showing the empty state with no recommended users.
 */
package app.feed.follow.observers

import androidx.lifecycle.Observer
import app.media.LoginState
import com.kwai.middleware.login.model.LoginInfo
import app.feed.list.FeedListState
import com.zensarel.hlg.ui.main.content.feed.follow.FollowFragment

class FollowLoginObserver(private val fragment: FollowFragment) : Observer<LoginInfo?> {
    override fun onChanged(it: LoginInfo?) {
        fragment.viewModel.errorMessage.value = null

        if (it?.isLogined == true) {
            // The reload happens only while the login LiveData reads false, and that value must be
            // non-null here or the double-bang throws.
            if (!LoginState.loginLiveData().value!!) {
                fragment.followViewModel.recommendList.value = null

                fragment.viewModel.loadFeeds(0)
            }
        } else {
            fragment.viewModel.feedState.value = FeedListState.EMPTY
            fragment.followViewModel.recommendList.value = null
        }
    }
}
