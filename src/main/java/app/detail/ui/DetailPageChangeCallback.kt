/*
 * On each page selection, hides the next button of the fragment's nextLayout when the shared
 * model's current feed has itemMedia 2, and shows it otherwise.
 */
package app.detail.ui

import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.NextLayout
import com.zensarel.hlg.ui.detail.DetailFragment
import androidx.viewpager2.widget.ViewPager2

class DetailPageChangeCallback(private val this_: DetailFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Reads the shared model's current feed, not the item at position, so the result follows
        // whatever currentFeed holds when the callback fires.
        val feed = this_.sharedViewModel.currentFeed
        // A null feed goes to the else branch and shows the button. requireView throws if the
        // fragment has no view.
        if (feed != null && feed.itemMedia == 2) {
            (requireNotNull(
                this_.requireView().findViewById<NextLayout>(R.id.nextLayout)
            ) { "findViewById(nextLayout)" }).setShowNextButton(false)
        } else {
            (requireNotNull(
                this_.requireView().findViewById<NextLayout>(R.id.nextLayout)
            ) { "findViewById(nextLayout)" }).setShowNextButton(true)
        }
    }
}
