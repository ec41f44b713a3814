/*
 * Any change, even null, triggers a full type 1 request tracked by requesting.
 */
package app.tagsearch.all

import androidx.lifecycle.Observer

class RetryObserver(private val fragment: TagSearchResultAllFragment) : Observer<Any> {
    override fun onChanged(o: Any?) {
        fragment.viewModel.requestData(1)
    }
}
