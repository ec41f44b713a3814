/*
 * Copies each has-more value into the controller; the value must not be null, since the assertion
 * throws.
 */
package app.tagsearch.result

import androidx.lifecycle.Observer
import app.tagsearch.user.TagSearchResultUserFragment

class HasMoreObserver(
    private val fragment: TagSearchResultUserFragment
) : Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        fragment.controller.hasMore = it!!
    }
}
