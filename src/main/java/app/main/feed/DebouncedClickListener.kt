package app.main.feed

import android.view.View

class DebouncedClickListener(private val fragment: FeedFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // A click within a second of the previous one is ignored.
        if (currentTime - fragment.lastRefreshTime < 1000) {
            // An ignored click still restarts the one-second window. Clicks every 500 ms keep
            // being ignored after the first one that goes through.
            fragment.lastRefreshTime = currentTime
            return
        }
        fragment.lastRefreshTime = currentTime
        fragment.openPublish()
    }
}
