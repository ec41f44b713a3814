/*
 * Asks for the fine-location permission and requests location updates from the GPS and network
 * providers. requestLocationPermission runs the permission flow, and it calls success directly
 * when the permission is already held. requestLocation registers a listener for each provider that
 * is both enabled and permitted, and all listeners share one hasGotLocation flag. For one-shot
 * requests it also starts one coroutine per listener, and results reach the caller through the
 * success and failure lambdas.
 */
package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.permission.PermissionHelper
import androidx.fragment.app.FragmentManager as z
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Lint's permission check is silenced because each requestLocationUpdates call sits behind a
 * manual checkSelfPermission.
 */
@SuppressLint("MissingPermission")
object LocationHelper {

    /**
     * Shared holder for a location; nothing in this object posts to it.
     */
    val locationLiveData = MutableLiveData<Location>()

    fun requestLocationPermission(
        context: Context,
        fragmentManager: z,
        success: (Boolean,ArrayList<Boolean>) -> Unit = IgnoreResultCallback,
        failure:(Boolean,ArrayList<Boolean>) -> Unit = NoOpPermissionCallback
    ) {
        // Only fine location is checked here, while requestLocation checks coarse location before
        // it uses the network provider.
        if (PermissionHelper.checkPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_DENIED
        ) {

            // PermissionResultHandler calls success only when the results array is non-empty and
            // every result is granted; in any other case it calls failure.
            PermissionHelper.requestPermissions(
                context,
                fragmentManager,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                PermissionResultHandler(success,failure)
            )
        } else {
            // The permission is already granted, so the false first argument (named requested in
            // PermissionResultHandler) tells the caller that no request was made.
            success(false, arrayListOf(false))
        }
    }

    /**
     * @param isContinue 是否需要连续监听位置变化
     * */

    fun requestLocation(
        context: Context,
        isContinue: Boolean = false,
        success: () -> Unit = NoOpAction,
        failure: () -> Unit = EmptyCallback
    ) {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        // If the service is unavailable, nothing happens and neither callback runs. When no provider
        // is both enabled and permitted, failure runs at once.
        locationManager?.let {
            // shared between the GPS and network listeners
            val hasGotLocation = Ref.BooleanRef()
            var listening = false
            if (it.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val locationListener = SingleLocationListener(
                        hasGotLocation,
                        success,
                        context,
                        isContinue,
                        it,
                        failure
                    )
                    // Updates come at least 1000 ms apart and only after at least 100 m of
                    // movement.
                    it.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        1000L,
                        100f,
                        locationListener
                    )
                    listening = true
                    // Only one-shot requests start locationTimeout; with isContinue no such
                    // coroutine is started.
                    if (!isContinue) {
                        MainScope().launch {
                            locationTimeout(locationListener, hasGotLocation, it, failure)
                        }
                    }
                }
            }

            // Both providers can be registered at once. For example, with GPS and network both
            // enabled and both permissions held, two listeners share hasGotLocation.
            if (it.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Takes success and hasGotLocation in the opposite order from
                    // SingleLocationListener.
                    val locationListener = ContinuousLocationListener(
                        success,
                        hasGotLocation,
                        context,
                        isContinue,
                        it,
                        failure
                    )
                    it.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        1000L,
                        100f,
                        locationListener
                    )
                    listening = true
                    // As for GPS, only one-shot requests start locationFailure.
                    if (!isContinue) {
                        MainScope().launch {
                            locationFailure(locationListener, hasGotLocation, it, failure)
                        }
                    }
                }
            }

            // Failure runs here only when no listener was registered, for example when GPS is on
            // without fine permission and network is off.
            if (!listening) failure()
        }
    }
}
