/*
 * Sets the controller's title from a string resource and shows it only when the observed flag is
 * true.
 */
package app.tagsearch.brand

import androidx.lifecycle.Observer
import app.tagsearch.result.brand.TagSearchResultBrandFragment

class TitleObserver(private val fragment: TagSearchResultBrandFragment) : Observer<Boolean?> {
    override fun onChanged(b: Boolean?) {
        fragment.brandController.title = fragment.requireActivity().getString(2131821387)
        // A null flag hides the title, the same as false.
        fragment.brandController.showTitle = b == true
    }
}
