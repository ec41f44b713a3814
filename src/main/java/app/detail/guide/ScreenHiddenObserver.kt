package app.detail.guide

import androidx.lifecycle.Observer

/** A drag of the pager (true) removes the screen guide, as ChannelGuideVisibilityObserver does the channel guide. */
class ScreenHiddenObserver(private val holder: ScreenGuideHolder) : Observer<Boolean> {

    override fun onChanged(it: Boolean) {
        if (it) {
            holder.removeGuideView()
        }
    }
}
