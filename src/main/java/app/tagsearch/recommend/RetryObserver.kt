package app.tagsearch.recommend

import androidx.lifecycle.Observer

/**
 * On every change, null values included, asks the fragment's view model to request data with 1.
 */
class RetryObserver(
    private val fragment: TagSearchRecommendFragment
) : Observer<Any> {

    override fun onChanged(value: Any?) {
        fragment.viewModel.requestData(1)
    }
}
