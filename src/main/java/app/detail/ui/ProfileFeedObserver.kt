/*
 * Shows the profile of the author of the observed item id. It searches the wrapper's view model
 * feed list and, on a match, replaces the child fragment in authorProfileContainer with a new
 * ProfileFragment for that author's user id. A null or unknown id leaves the current profile in
 * place.
 */
package app.detail.ui

import androidx.lifecycle.Observer
import androidx.fragment.app.FragmentTransaction as L
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.detail.DetailProfileWrapperFragment
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ProfileFeedObserver<T>(private val fragment: DetailProfileWrapperFragment) : Observer<String> {
    override fun onChanged(s: String?) {
        val detailProfileWrapperFragment = this.fragment
        val feed = DetailProfileWrapperFragment.viewModelOf(detailProfileWrapperFragment).feedList.find {
            it.itemId == s
        }

        if (feed != null) {
            val transaction: L = this.fragment.getChildFragmentManager().beginTransaction()
            transaction.replace(
                R.id.authorProfileContainer,
                ProfileFragment.newProfileFragment(feed.author.userId)
            )
            // commit schedules the replacement asynchronously, and it throws if it runs after the
            // fragment manager has saved its state.
            transaction.commit()
        }
    }
}
