/*
 * Copies each observed hasMore value into the fragment controller's hasMore property.
 */
package app.search.user

import androidx.lifecycle.Observer
import app.search.user.SearchResultUserFragment

/**
 * Observer for hasMore flag
 */
internal class HasMoreObserver<T : Any>(
    private val fragment: SearchResultUserFragment
) : Observer<Boolean> {
    override fun onChanged(data: Boolean) {
        fragment.controller.hasMore = data
    }
}
