/*
 * Copies the view model's has-more flag into the list controller on every change.
 */
package app.relation.fans

import androidx.lifecycle.Observer

class HasMoreObserver(private val fragment: FansFollowsFragment) : Observer<Boolean> {
    override fun onChanged(hasMore: Boolean) {
        fragment.controller.hasMore = hasMore
    }
}
