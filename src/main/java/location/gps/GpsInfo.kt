/*
 * Asks for location permission and starts location updates from the GPS and network providers,
 * publishing the best fix into a shared LiveData. `requestFineLocationPermission` checks only fine
 * permission and, when it is denied, requests fine and coarse together through PermissionHelper.
 * `requestLocation` registers one listener for each provider that is both enabled and permitted.
 * Both listeners share a BooleanRef, so in one-shot mode a fix from either provider counts as
 * success. In one-shot mode, coroutines unregister each listener after five seconds and report
 * failure if no fix arrived. Permission should be obtained first, because `requestLocation` skips
 * any provider whose permission is missing.
 */
package location.gps

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.lifecycle.MutableLiveData
import e.F.permission.PermissionHelper
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager as A
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object GpsInfo {
    /**
     * Written by both listener classes, and only with fixes that `isBetterLocation` prefers over
     * the current value, so it holds the best fix seen so far.
     */
    var locationLiveData: MutableLiveData<Location> = MutableLiveData()

    fun requestFineLocationPermission(
        context: Context,
        fragmentManager: A,
        success: (dialogHasShown: Boolean, isShowDialog: ArrayList<Boolean>) -> Unit = { _, _ -> },
        failure: (dialogHasShown: Boolean, isShowDialog: ArrayList<Boolean>) -> Unit = { _, _ -> }
    ) {
        // Only fine permission is checked; coarse permission alone still leads to a request
        // dialog.
        if (PermissionHelper.checkPermissionGranted(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_DENIED
        ) {
            // Success needs every requested result granted, so granting only coarse location goes
            // to failure.
            PermissionHelper.requestPermissionsWithHook(
                context,
                fragmentManager,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                permissionResult = { _, grantResults, dialogHasShown, isShowDialog ->
                    if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                        success.invoke(dialogHasShown, isShowDialog)
                    } else {
                        failure.invoke(dialogHasShown, isShowDialog)
                    }
                })
        } else {
            // Already granted, so no dialog was shown; the callback receives false and a
            // single-element list of false.
            success.invoke(false, arrayListOf(false))
        }
    }

    /* 请求用户的位置*/
    fun requestLocation(
        context: Context,
        continuous: Boolean = false,
        success: () -> Unit = {},
        failure: () -> Unit = {}
    ) {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        locationManager?.apply {
            // Shared by reference with both listeners and both timeout coroutines, so a fix from
            // either provider marks the request as answered.
            val hasGotLocation = Ref.BooleanRef()
            hasGotLocation.element = false
            var listening = false
            if (isProviderEnabled("gps") &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val gpsListener = GpsLocationListener(
                    hasGotLocation,
                    success,
                    context,
                    continuous,
                    locationManager,
                    failure
                )

                // Updates at most every 1000 ms and only after a move of 100 m.
                requestLocationUpdates("gps", 1000, 100.0f, gpsListener)
                listening = true

                if (!continuous) {
                    MainScope().launch {
                        delay(5 * 1000)
                        removeUpdates(gpsListener)
                        // The GPS timeout reports failure only when the network provider is off;
                        // otherwise the network timeout decides, which avoids reporting failure
                        // twice.
                        if (!hasGotLocation.element && !isProviderEnabled("network")) {
                            failure.invoke()
                        }
                    }
                }
            }
            if (isProviderEnabled("network") &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val networkListener =
                    NetworkLocationListener(
                        success,
                        hasGotLocation,
                        context,
                        continuous,
                        locationManager,
                        failure
                    )
                requestLocationUpdates("network", 1000, 100.0f, networkListener)
                listening = true
                if (!continuous) {
                    MainScope().launch {
                        delay(5 * 1000)
                        removeUpdates(networkListener)
                        // Reached five seconds after registration; a fix from GPS earlier also
                        // sets this flag and suppresses failure.
                        if (!hasGotLocation.element) {
                            failure.invoke()
                        }
                    }
                }

            }
            // No provider is both enabled and permitted, so no listener will answer.
            if (!listening) failure.invoke()
        }
    }
}
