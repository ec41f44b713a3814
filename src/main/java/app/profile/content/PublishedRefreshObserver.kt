/*
 * On each Boolean emission, reloads page 0 of the published items if the fragment is resumed;
 * otherwise it only marks a scroll to top as pending.
 */
package app.profile.content

import androidx.lifecycle.Observer
import app.main.content.profile.PublishedFragment

class PublishedRefreshObserver(private val publishedFragment: PublishedFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        if (publishedFragment.isResumed) {
            publishedFragment.loadPage(0)
        } else {
            publishedFragment.setScrollToTopPending(true)
        }
    }
}
