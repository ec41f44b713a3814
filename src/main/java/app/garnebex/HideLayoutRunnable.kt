/*
 * Hides the loading layout of the fragment reached through the owning FeedListObserver.
 */
package app.garnebex

import android.view.View

class HideLayoutRunnable(val observer: FeedListObserver) : Runnable {
    override fun run() {
        observer.fragment.loadingLayout?.visibility = View.GONE
    }
}
