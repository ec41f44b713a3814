/*
 * Any emitted value, including null, triggers a refresh request of type 1.
 */
package app.tagsearch.recommend

import androidx.lifecycle.Observer

class RefreshObserver(private val fragment: TagSearchRecommendFragment) : Observer<Any?> {
    override fun  onChanged(t: Any?) {
        fragment.viewModel.requestData(1)
    }
}
