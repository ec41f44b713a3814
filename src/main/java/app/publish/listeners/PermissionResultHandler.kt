/*
 * Handles a permission request result for the album screen. When every permission is granted, it
 * tracks the grant only if a request was actually made, then calls the callback with isRequested.
 * Otherwise it always tracks a denial, shows a toast, may open the app's system settings page, and
 * finishes the activity.
 */
package app.publish.listeners

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.core.os.bundleOf
import app.event.EventTracker
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.publish.AlbumActivity
import app.toast.ToastUtils

@Suppress("FunctionName")
class PermissionResultHandler(
    private val activity: AlbumActivity,
    private val callback: (Boolean) -> Unit,
    private val context: Context,
) : (Array<out String>, IntArray, Boolean, ArrayList<Boolean>) -> Unit {
    override fun invoke(
        permissions: Array<out String>,
        grantResults: IntArray,
        isRequested: Boolean,
        isShowDialog: ArrayList<Boolean>,
    ) {
        // An empty grantResults counts as denied, because the request was interrupted.
        val allGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (allGranted) {
            // Grants are tracked only when isRequested is true, while denials below are tracked
            // regardless.
            if (isRequested) {
                EventTracker.trackClick(
                    "ALBUM_AUTHORIZE",
                    "2061934",
                    bundleOf(
                        "creation_id" to activity.creationId,
                        "is_authorize" to true,
                    ),
                )
            }
            // The callback receives isRequested unchanged. If the callback is an AlbumLauncher,
            // true opens nothing.
            callback(isRequested)
        } else {
            EventTracker.trackClick(
                "ALBUM_AUTHORIZE",
                "2061934",
                bundleOf(
                    "creation_id" to activity.creationId,
                    "is_authorize" to false,
                ),
            )
            val toast =
                Toast.makeText(
                    activity,
                    context.getString(R.string.need_permission),
                    Toast.LENGTH_SHORT,
                )
            ToastUtils.show(toast)

            // No permission dialog can be shown any more: open the app's settings page instead.
            if (isShowDialog.all { !it }) {
                // all returns true for an empty isShowDialog list, so an empty list also opens the
                // settings page.
                activity.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.applicationContext.packageName, null),
                    ),
                )
            }
            // finish runs on every denial, after the settings intent has been started when that
            // branch applies.
            activity.finish()
        }
    }
}
