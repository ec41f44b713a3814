/*
 * Requests page 1 of results each time the observed LiveData emits, whatever the emitted value is.
 */
package app.tagsearch.all

import androidx.lifecycle.Observer

internal class LoadFirstPageObserver(private val fragment: TagSearchResultAllFragment) :
    Observer<Any> {
    override fun onChanged(t: Any?) {
        fragment.viewModel.requestData(1)
    }
}
