/*
 * Handles a click on a location prompt. If LoadingStates.loadingFlag is already true, it opens
 * this app's system settings page. Otherwise it requests location permission in a coroutine and
 * writes the result into mRes. On a grant it fetches the location and runs callback. It sets the
 * flag once the user has refused with no rationale left to show.
 */
package app.util

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.location.LocationHelper
import app.tagsearch.location.LoadingStates
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * mRes is a Ref.ObjectRef shared with the caller, so the permission result written here is also
 * visible outside this handler.
 */
class LocationDialogClick(private val context: FragmentActivity, private val mRes: Ref.ObjectRef<Boolean?>, private val callback: (() -> Unit)?) :
    (View) -> Unit {
    override fun invoke(it: View) {
        // A true flag means an earlier request ended in a full refusal, so settings is the only
        // place left to grant access.
        if (LoadingStates.loadingFlag.value == true) {
            Intent().apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(this)
            }
        } else {
            // The suspending request runs on the main dispatcher in the activity's lifecycleScope,
            // so it is cancelled if the activity is destroyed.
            context.lifecycleScope.launch(Dispatchers.Main) {
                mRes.element = LocationPermissions.requestLocationPermission(
                    context.applicationContext,
                    context.supportFragmentManager
                )
                if (mRes.element == true) {//同意授权定位
                    LocationHelper.requestLocation(context)//获取地理位置
                    callback?.invoke()
                }
                // If neither permission would show a rationale after a refusal, the system will
                // not prompt again. Setting the flag then sends later clicks to settings. A null
                // result leaves the flag unchanged.
                val flag1 = ActivityCompat.shouldShowRequestPermissionRationale(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                val flag2 = ActivityCompat.shouldShowRequestPermissionRationale(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                if (flag1.not() && flag2.not() && mRes.element == false) {//完全拒绝了授权
                    LoadingStates.loadingFlag.value = true
                }
            }
        }
    }
}
