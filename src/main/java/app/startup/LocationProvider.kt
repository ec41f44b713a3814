/*
 * Returns the latest fix from GpsInfo.locationLiveData as latitude and longitude, or null before
 * any fix exists. b always returns an empty map.
 */
package app.startup

import location.gps.GpsInfo
import e.s.j.g.k_2
import e.s.j.h.a_2
import java.util.LinkedHashMap

class LocationProvider : k_2 {
    override fun a(): a_2? {
        GpsInfo.locationLiveData.value?.let {
            return a_2().apply {
                this.f = it.latitude
                this.g = it.longitude
            }
        }
        return null
    }

    override fun b(): Map<String, String> = LinkedHashMap()

}
