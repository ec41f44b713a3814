/*
 * On click, sets the common view model's refresh event to true for its observers to act on.
 */
package app.tagsearch.result

import android.view.View
import app.tagsearch.user.TagSearchResultUserFragment

class LoadMoreClickCallback(
    private val fragment: TagSearchResultUserFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.commonViewModel.refreshEvent.value = true
    }
}
