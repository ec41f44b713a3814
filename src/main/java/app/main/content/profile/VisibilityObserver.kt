/*
 * On any feedRefresh value, reloads page 0 when the fragment is resumed, and otherwise marks a
 * scroll to top as pending.
 */
package app.main.content.profile

import androidx.lifecycle.Observer

class VisibilityObserver(private val publishedFragment: PublishedFragment) : Observer<Boolean> {

    override fun onChanged(t: Boolean?) {
        if (publishedFragment.isResumed) {
            publishedFragment.loadPage(0)
        } else {
            publishedFragment.setScrollToTopPending(true)
        }
    }
}
