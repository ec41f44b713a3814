/*
 * Reacts to each login info change by first clearing the feed list. When logged in, it may drop
 * recommendations and call loadFeeds(0); when logged out or the info is null, it marks the list
 * EMPTY and drops recommendations.
 */
package follow.observers

import androidx.lifecycle.Observer
import app.feed.list.FeedListState
import app.media.LoginState
import com.kwai.middleware.login.model.LoginInfo
import com.zensarel.hlg.ui.main.content.feed.follow.FollowFragment

class FollowLoginObserver(private val fragment: FollowFragment) : Observer<LoginInfo> {
    override fun onChanged(info: LoginInfo?) {
        fragment.viewModel.feedList.value = null
        if (info?.isLogined == true) {
            // The non-null assertion throws if the login live data is unset; the reload runs only
            // when it holds false, which LoginStateUpdater writes while UserManager reports a
            // login.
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
