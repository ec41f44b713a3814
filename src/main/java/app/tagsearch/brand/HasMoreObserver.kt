/*
 * Copies each new has-more flag from the view model onto the brand list controller.
 */
package app.tagsearch.brand

import androidx.lifecycle.Observer
import app.tagsearch.result.brand.TagSearchResultBrandFragment

class HasMoreObserver(private val fragment: TagSearchResultBrandFragment) : Observer<Boolean> {
    override fun onChanged(b: Boolean) {
        fragment.brandController.hasMore = b
    }
}
