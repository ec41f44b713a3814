/*
 * Handles location callbacks. The first non-null fix, or each one when continuous, sets
 * hasGotLocation and calls onSuccess. A fix that LocationUtils.isBetterLocation rates above the
 * stored one replaces LocationHelper.locationLiveData's value and triggers a permission-status
 * post of 1. Without continuous it unregisters after its first callback, and locationTimeout reads
 * the same flag.
 */
package app.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import app.account.BaseApi
import kotlin.jvm.internal.Ref

class SingleLocationListener(
    private val hasGotLocation: Ref.BooleanRef,
    private val onSuccess: () -> Unit,
    private val context: Context,
    private val continuous: Boolean,
    private val locationManager: LocationManager,
    private val onFailure: () -> Unit
) : BaseLocationListener() {

    override fun onLocationChanged(location: Location?) {
        location?.let {
            // The flag is set before onSuccess, so onSuccess already sees it as true.
            if (continuous || !hasGotLocation.element) {
                hasGotLocation.element = true
                onSuccess()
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
