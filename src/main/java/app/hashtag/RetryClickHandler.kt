package app.hashtag

import android.view.View
import com.zensarel.hlg.ui.hashtag.HashTagBaseFragment

class RetryClickHandler(private val fragment: HashTagBaseFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Reloads both view models so the header and the feed retry together.
        fragment.viewModel.load(1)
        fragment.feedViewModel.reload()
    }
}
