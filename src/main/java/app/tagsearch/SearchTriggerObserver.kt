/*
 * Any refreshEvent value, whatever it holds, reloads the shared results from page 1.
 */
package app.tagsearch

import androidx.lifecycle.Observer

class SearchTriggerObserver(private val fragment: TagSearchResultFragment) : Observer<Any> {
    override fun onChanged(keyword : Any) {
        fragment.sharedViewModel.requestData(1)
    }
}
