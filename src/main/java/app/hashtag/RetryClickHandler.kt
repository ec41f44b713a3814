/*
 * Retry reloads feeds with argument 1, then tells the shared view model the list load is over.
 */
package app.hashtag

import android.view.View
import app.hashtag.chat.HashTagBaseFragment

class RetryClickHandler(private val fragment: HashTagBaseFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewModel.loadFeeds(1)
        fragment.sharedViewModel.loadListOver()
    }
}
