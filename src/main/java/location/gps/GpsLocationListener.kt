/*
 * Handles fixes from the GPS provider. In one-shot mode it marks the shared flag and calls success
 * once; in continuous mode it calls success on every fix. Each fix that beats the stored one is
 * put into `GpsInfo.locationLiveData` and reported through BaseApi. In one-shot mode the listener
 * unregisters itself after its first callback.
 */
package location.gps

import app.location.BaseLocationListener
import android.content.Context
import android.location.Location
import android.location.LocationManager
import app.account.BaseApi
import kotlin.jvm.internal.Ref

internal class GpsLocationListener(
    private val hasGotLocation: Ref.BooleanRef,
    private val onSuccess: () -> Unit,
    private val context: Context,
    private val continuous: Boolean,
    private val locationManager: LocationManager,
    private val onFailure: () -> Unit
) : BaseLocationListener() {

    override fun onLocationChanged(location: Location?) {
        if (location != null && (continuous || !hasGotLocation.element)) {
            hasGotLocation.element = true
            onSuccess.invoke()
        }

        // A null location makes `isBetterLocation` return false, so a null fix is neither stored
        // nor reported.
        if (location.isBetterLocation(GpsInfo.locationLiveData.value)) {
            GpsInfo.locationLiveData.value = location

            // The report body is always the fixed map `permissionStatus = 1`, and it is sent once
            // per stored improvement.
            BaseApi.requestApi(block = {
                //打点
                LocationApi.createService().postLocation(mapOf("permissionStatus" to 1))
            }, context = context)
        }

        if (!continuous) {
            locationManager.removeUpdates(this)
        }
    }
}
