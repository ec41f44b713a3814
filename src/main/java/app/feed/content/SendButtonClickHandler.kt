/*
 * On click, asks the fragment's view model to update its tab list and shows the navigation.
 */
package app.feed.content

import android.view.View
import app.main.feed.FeedFragment

class SendButtonClickHandler(private val fragment: FeedFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.viewModel.updateTabList()
        fragment.homeViewModel.navigationVisible.value = true
    }
}
