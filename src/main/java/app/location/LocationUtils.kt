/*
 * Decides whether a new location fix should replace the current best one, weighing age first and
 * then accuracy, recency and provider.
 */
package app.location

import android.location.Location

object LocationUtils {
    fun isBetterLocation(location: Location?, currentBestLocation: Location?): Boolean {
        if (location == null) {
            return false
        }

        if (currentBestLocation == null) {
            return true
        }

        val timeDelta = location.time - currentBestLocation.time
        val isSignificantlyNewer = timeDelta > TWO_MINUTES
        val isSignificantlyOlder = timeDelta < -TWO_MINUTES
        val isNewer = timeDelta > 0

        if (isSignificantlyNewer) {
            return true
        } else if (isSignificantlyOlder) {
            return false
        }

        val accuracyDelta = location.accuracy - currentBestLocation.accuracy
        val isLessAccurate = accuracyDelta > 0f
        val isMoreAccurate = accuracyDelta < 0f
        val isSignificantlyLessAccurate = accuracyDelta > 200f

        val isFromSameProvider = location.provider == currentBestLocation.provider

        // Example: a fix 30 s newer from the same provider, with accuracy 150 m against 50 m,
        // gives a delta of 100. It is less accurate but not by more than 200, so the third branch
        // returns true; from another provider it returns false.
        return if (isMoreAccurate) {
            true
        } else if (isNewer && !isLessAccurate) {
            true
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            true
        } else {
            false
        }
    }

    /**
     * Two minutes in milliseconds, matching the units of Location.time.
     */
    private const val TWO_MINUTES = 1000 * 60 * 2
}
