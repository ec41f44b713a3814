/*
 * On each emitted value, posts a ScrollToFeedRunnable carrying that value to the main list's
 * message queue.
 */
package app.profile.content

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.main.content.profile.ProfileFeedBaseFragment

class ListRefreshObserver(val fragment: ProfileFeedBaseFragment) : Observer<String?> {

    override fun onChanged(value: String?) {
        // Nothing is posted when the fragment has no view or the list is absent; a null value is
        // still posted.
        fragment.view?.findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)?.post(
            ScrollToFeedRunnable(this, value)
        )
    }
}
