/*
 * Listens for location fixes. The first non-null fix, or every fix when continuous, triggers
 * onSuccess and marks hasGotLocation. A fix that LocationUtils.isBetterLocation rates above
 * LocationHelper.locationLiveData's value replaces that value and posts a permission status of 1.
 * In one-shot mode it unregisters after its first callback, and locationFailure reads the same
 * shared flag.
 */
package app.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import app.account.BaseApi
import kotlin.jvm.internal.Ref

class ContinuousLocationListener(
    private val onSuccess: () -> Unit,
    private val hasGotLocation: Ref.BooleanRef,
    private val context: Context,
    private val continuous: Boolean,
    private val locationManager: LocationManager,
    private val onFailure: () -> Unit
) : BaseLocationListener() {

    override fun onLocationChanged(location: Location?) {
        location?.let {
            // onSuccess runs before the flag is set, so inside onSuccess hasGotLocation still
            // reads false.
            if (continuous || !hasGotLocation.element) {
                onSuccess()
                hasGotLocation.element = true
            }
        }

        if (LocationUtils.isBetterLocation(location, LocationHelper.locationLiveData.value)) {
            LocationHelper.locationLiveData.value = location
            BaseApi.requestApi(block = {
                LocationApi.createApi().postPermissionStatus(
                    mapOf("permissionStatus" to 1)
                )
            }, context = context)

        }
        if (!continuous) {
            locationManager.removeUpdates(this)
        }
    }

}
