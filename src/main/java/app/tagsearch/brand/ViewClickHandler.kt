/*
 * Requests a refresh on click by setting the shared refreshEvent flag; the clicked view is unused.
 */
package app.tagsearch.brand

import android.view.View
import app.tagsearch.result.brand.TagSearchResultBrandFragment

class ViewClickHandler(private val fragment: TagSearchResultBrandFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.commonViewModel.refreshEvent.value = true
    }
}
