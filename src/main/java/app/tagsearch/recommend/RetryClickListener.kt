package app.tagsearch.recommend

import android.view.View

/**
 * On any click, whatever view was clicked, asks the fragment's view model to request data with 1.
 */
class RetryClickListener(
    private val fragment: TagSearchRecommendFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.viewModel.requestData(1)
    }
}
