/*
 * Pushes the user list to the controller whenever the observed list changes.
 */
package app.search.user

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.Author
import app.search.user.SearchResultUserFragment

/**
 * Observer for the users list
 */
internal class UsersObserver<T : Any>(
    private val fragment: SearchResultUserFragment
) : Observer<List<Author>> {
    override fun onChanged(data: List<Author>?) {
        // Ignores the delivered list and reads viewModel.users directly, so the controller gets
        // whatever that live data currently holds.
        fragment.controller.users = fragment.viewModel.users.value
    }
}
