/*
 * Posts a ScrollToFeedRunnable to the main list for each feed id emitted, so the scroll runs on a
 * later main-thread pass instead of inside the LiveData callback. Nothing is posted when the
 * fragment has no view or list.
 */
package app.main.content.profile

import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds

internal class ScrollToFeedObserver<T>(
    val fragment: ProfileFeedBaseFragment,
) : Observer<String> {
    override fun onChanged(feedId: String?) {
        fragment.view?.findViewById<ViewGroup>(ViewIds.mainList)?.post(
            ScrollToFeedRunnable(
                parent = this,
                feedId = feedId
            )
        )
    }
}
