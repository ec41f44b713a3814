/*
 * Fades the channel switcher in or out as the selected index changes, showing it only at index 0,
 * and records each index in fragment.lastIndex so repeated values don't restart the fade.
 */
package app.garnebex

import android.animation.ObjectAnimator
import androidx.lifecycle.Observer

class IndexObserver(val fragment: GarneBexFragment) : Observer<Int?> {
    override fun onChanged(index: Int?) {
        // When switching is disallowed, or there are fewer than two hashtags, the switcher is
        // hidden at once with no animation.
        if (fragment.tabViewModel.canSwitch.value!!) {
            if((fragment.tabViewModel.hashTags.value?.size ?: 0) > 1){
                // Animates only on a real change of index.
                if(fragment.lastIndex != index){
                    if (index == 0) {
                        // Fades from the current alpha over 100 ms, to 1 at index 0 and to 0 at
                        // any other index, with switcherShown recording which.
                        ObjectAnimator.ofFloat(
                            fragment.channelSwitcher, "Alpha", fragment.channelSwitcher.alpha, 1f
                        )
                            .setDuration(100).start()
                        fragment.switcherShown = true
                    } else {
                        ObjectAnimator.ofFloat(
                            fragment.channelSwitcher, "Alpha", fragment.channelSwitcher.alpha, 0f
                        )
                            .setDuration(100).start()
                        fragment.switcherShown = false
                    }
                }
            }else{
                fragment.channelSwitcher.alpha = 0f
            }
        }else{
            fragment.channelSwitcher.alpha = 0f
        }
        // Recorded in every branch, so a hidden switcher still updates the last index.
        fragment.lastIndex = index
    }
}
