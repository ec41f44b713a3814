/*
 * Grants fine location, enables the GPS provider in Robolectric's location manager, asks the app
 * for a location and then feeds it one fix. The kept fix is read from the helper's live data, and
 * the reported status is read from the server's own store through reflection.
 */
package com.zensarel.hlg.poi

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import app.location.LocationHelper
import com.zensarel.hlg.host.AppDriver
import com.zensarel.hlg.host.Backend
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** With location granted, the first fix is kept and the location permission is reported to the server (status 1). */
@RunWith(RobolectricTestRunner::class)
class LocationReportTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { Backend.start() }
    }

    /** The server's record of reports (it has no read endpoint). */
    private fun reported(): Map<*, *> {
        // Walks private fields from the Backend class to its server, then its store, then the
        // store's map, so a renamed field fails here with NoSuchFieldException.
        val server = Backend::class.java.getDeclaredField("server").apply { isAccessible = true }.get(null)
        val store = server.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(server)
        return store.javaClass.getDeclaredField("locationPermission").apply { isAccessible = true }.get(store) as Map<*, *>
    }

    @Test
    fun reportsTheLocationPermission() {
        val d = AppDriver()
        shadowOf(d.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = d.app().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix is simulated only after this request, so it arrives while the request is
        // pending.
        LocationHelper.requestLocation(d.app())
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 31.2; longitude = 121.4; accuracy = 5f; time = System.currentTimeMillis()
        }
        shadowOf(manager).simulateLocation(fix)
        d.waitFor(1500)
        assertEquals(31.2, LocationHelper.locationLiveData.value!!.latitude, 0.0001)
        assertEquals(1, reported()["permissionStatus"])
    }
}
