/*
 * Copies each boolean change into the location controller's hasMore flag.
 */
package app.tagsearch.location

import androidx.lifecycle.Observer


class HasMoreObserver(
    private val fragment: TagSearchResultLocationFragment
) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        fragment.locationController.hasMore = t
    }
}
