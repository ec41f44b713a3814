/*
 * Writes each new location's longitude and latitude as strings into the common view model and
 * marks the location ready. It then sets locationAvailable once both coordinate strings are
 * non-empty.
 */
package app.tagsearch.location

import android.location.Location

import androidx.lifecycle.Observer


class LocationObserver(
    private val fragment: TagSearchResultLocationFragment
) : Observer<Location> {
    override fun onChanged(value: Location) {
        fragment.commonViewModel.longitude.value = value.longitude.toString()
        fragment.commonViewModel.latitude.value = value.latitude.toString()
        fragment.commonViewModel.locationReady.value = true
        if (!fragment.commonViewModel.longitude.value.isNullOrEmpty() &&
            !fragment.commonViewModel.latitude.value.isNullOrEmpty()
        ) {
            fragment.commonViewModel.locationAvailable.value = true
        }
    }
}
