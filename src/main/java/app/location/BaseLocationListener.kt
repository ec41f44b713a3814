package app.location

import android.location.LocationListener
import android.os.Bundle

/**
 * Location listener whose provider and status callbacks do nothing, for system versions where
 * they have no default; subclasses handle only the location updates.
 */
abstract class BaseLocationListener : LocationListener {
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}
}
