/*
 * Reloads page 1 on every emission of the observed LiveData; the emitted value itself is ignored.
 */
package app.tagsearch.ui

import androidx.lifecycle.Observer
import app.tagsearch.TagSearchResultFragment

class FirstPageLoadObserver(
    private val fragment: TagSearchResultFragment
) : Observer<Any> {
    override fun onChanged(value: Any?) {
        fragment.sharedViewModel.requestData(1)
    }
}
