/*
 * Copies each emitted hasMore value onto the controller's hasMore flag.
 */
package app.tagsearch.user

import androidx.lifecycle.Observer

class HasMoreObserver(private val fragment: TagSearchResultUserFragment) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        fragment.controller.hasMore = it
    }
}
