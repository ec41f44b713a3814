/*
 * Calls startLoading on the fragment's nextLayout whenever the observed flag is true. A false
 * value leaves the layout unchanged.
 */
package app.detail.ui

import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.NextLayout
import com.zensarel.hlg.ui.detail.DetailFragment

class NextButtonLoadingObserver(private val this_: DetailFragment) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        if (it) {
            (requireNotNull(
                this_.requireView().findViewById<NextLayout>(R.id.nextLayout)
            ) { "findViewById(nextLayout)" }).startLoading()
        }
    }
}
