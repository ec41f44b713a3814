/*
 * After five seconds, unregisters the continuous listener and calls onFailure only if no fix set
 * hasGotLocation. Cancelling the coroutine during the delay skips both steps.
 */
package app.location

import android.location.LocationManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun locationFailure(
    continuousListener: ContinuousLocationListener,
    hasGotLocation: Ref.BooleanRef,
    locationManager: LocationManager,
    onFailure: () -> Unit
) {
    delay(5000L)
    locationManager.removeUpdates(continuousListener)
    if (!hasGotLocation.element) {
        onFailure()
    }
}
