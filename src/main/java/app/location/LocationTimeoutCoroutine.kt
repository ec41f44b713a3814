/*
 * After five seconds, unregisters the single listener. onFailure fires only when no fix arrived
 * and the network provider is also disabled, so a missing fix with the network provider enabled
 * stays silent.
 */
package app.location

import android.location.LocationManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun locationTimeout(
    singleListener: SingleLocationListener,
    hasGotLocation: Ref.BooleanRef,
    locationManager: LocationManager,
    onFailure: () -> Unit
) {
    delay(5000L)
    locationManager.removeUpdates(singleListener)
    if (!hasGotLocation.element && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
        onFailure()
    }
}
