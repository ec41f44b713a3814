/*
 * Reacts to current-item id changes by asking ScreenGuideHolder to drop its guide.
 */
package app.detail.guide

import androidx.lifecycle.Observer

/**
 * 当前feed id与引导所属feed不同且页面已resume时，移除引导view
 */
class ScreenFeedObserver(private val holder: ScreenGuideHolder) : Observer<String?> {

    override fun onChanged(it: String?) {
        // With a null feed, any non-null id counts as different.
        if (it != holder.feed?.itemId && holder.fragment.isResumed) {
            holder.removeGuideView()
        }
    }
}
