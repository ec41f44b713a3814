/*
 * Decides whether a new fix should replace the current best one, judging first by age and then by
 * accuracy radius, where a larger value means a worse fix.
 */
package location.gps

import android.location.Location

internal fun Location?.isBetterLocation(
    currentBestLocation: Location?
): Boolean {
    if (this == null) return false
    val twoMinutes: Long = (1000 * 60 * 2).toLong()
    if (currentBestLocation == null) return true
    // Example: a fix three minutes newer than the current best returns true whatever its accuracy,
    // and one three minutes older returns false.
    val timeDelta: Long = this.time - currentBestLocation.time
    val isSignificantlyNewer = timeDelta > twoMinutes
    val isSignificantlyOlder = timeDelta < -twoMinutes
    if (isSignificantlyNewer) return true
    if (isSignificantlyOlder) return false
    val isNewer: Boolean = timeDelta > 0
    val accuracyDelta: Float = this.accuracy - currentBestLocation.accuracy
    val isLessAccurate = accuracyDelta > 0
    val isMoreAccurate = accuracyDelta < 0
    val isSignificantlyLessAccurate = accuracyDelta > 200
    val isSameProvider = this.provider == currentBestLocation.provider
    return if (isMoreAccurate) {
        true
    } else if (isNewer && !isLessAccurate) {
        true
    } else isNewer && !isSignificantlyLessAccurate && isSameProvider
}
