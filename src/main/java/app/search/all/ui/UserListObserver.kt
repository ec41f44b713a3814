/*
 * Refreshes the user result section when the user list changes and then re-evaluates the
 * fragment's error state.
 */
package app.search.all.ui

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.Author
import app.search.result.all.SearchResultAllFragment
import com.zensarel.hlg.ui.search.user.SearchResultUserController

/**
 * Updates the user result list and error state.
 */
class UserListObserver(
    private val fragment: SearchResultAllFragment,
    private val userController: SearchResultUserController
) : Observer<List<Author>> {
    override fun onChanged(it: List<Author>?) {
        // Takes the view model's current users rather than the emitted list.
        userController.users = fragment.userViewModel.users().value
        fragment.updateErrorState()
    }
}
