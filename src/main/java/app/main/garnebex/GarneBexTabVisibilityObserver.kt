package app.main.garnebex

import android.view.View
import androidx.lifecycle.Observer
import app.garnebex.GarneBexFragment

// Shows the channel switcher only when channels are enabled and there is more than one hashtag.
internal class GarneBexTabVisibilityObserver(
    private val fragment: GarneBexFragment
) : Observer<Int> {
    override fun onChanged(value: Int) {
        // Throws if channelEnabled has no value yet. With one hashtag or none, the switcher stays
        // gone whatever value arrives.
        if (fragment.tabViewModel.canSwitch.value!!) {
            if ((fragment.tabViewModel.hashTags.value?.size ?: 0) > 1) {
                // The observed Int is applied directly as a View visibility constant.
                fragment.channelSwitcher.visibility = value
                return
            }
        }
        fragment.channelSwitcher.visibility = View.GONE
    }
}
