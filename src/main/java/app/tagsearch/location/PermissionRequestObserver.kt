/*
 * Copies each boolean change into the location controller's showPermissionRequest flag.
 */
package app.tagsearch.location

import androidx.lifecycle.Observer


class PermissionRequestObserver(
    private val fragment: TagSearchResultLocationFragment
) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        fragment.locationController.showPermissionRequest = t
    }
}
