/*
 * On any click, asks the hashtag view model for page 1 again; which view was clicked does not
 * matter.
 */
package app.discovery.ui

import android.view.View
import com.zensarel.hlg.ui.discovery.DiscoveryHashTagFragment

class HashTagRetryClickHandler(
    private val hashTagFragment: DiscoveryHashTagFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        hashTagFragment.viewModel.requestData(1)
    }
}
