package app.search.user

import androidx.lifecycle.Observer
import app.search.user.SearchResultUserFragment

/**
 * Observer that reloads the user list with request type 1 on every event
 */
internal class RetryLoadObserver<T : Any>(
    private val fragment: SearchResultUserFragment
) : Observer<Any> {
    override fun onChanged(data: Any?) {
        // The emitted value, even null, is ignored; every event calls loadPage(1).
        fragment.viewModel.requestData(1)
    }
}
