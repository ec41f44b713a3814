/*
 * Each location update triggers a config data request with 0 and the host activity, ignoring the
 * location's value.
 */
package app.main.feed

import android.location.Location
import androidx.lifecycle.Observer

class LocationObserver(private val fragment: FeedFragment) : Observer<Location> {
    override fun onChanged(value: Location) {
       fragment.configViewModel.requestData(0, fragment.requireActivity())
    }
}
