/*
 * Passes each new search text, including null, straight to the controller's searchContent
 * property.
 */
package app.search.user

import androidx.lifecycle.Observer
import app.search.user.SearchResultUserFragment

/**
 * Observer for search content changes
 */
internal class SearchContentObserver<T : Any>(
    private val fragment: SearchResultUserFragment
) : Observer<String> {
    override fun onChanged(data: String?) {
        fragment.controller.searchContent = data
    }
}
