/*
 * Handles the result of the album permission request. When every result is granted, it reports the
 * grant on a first request and calls the supplied callback. Otherwise it reports the denial, shows
 * a toast, may open the app's settings page, and closes the album screen.
 */
package app.publish.flow

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.core.content.PermissionChecker
import app.event.EventTracker
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.publish.AlbumActivity

class AlbumPermissionCallback(
    private val activity: AlbumActivity,
    private val permissionCallback: (firstRequest: Boolean) -> Unit,
    private val context: Context
) : Function4<Array<out String>, IntArray, Boolean, ArrayList<Boolean>, Unit> {
    override fun invoke(
        permissions: Array<out String>,
        grantResults: IntArray,
        firstRequest: Boolean,
        isShowDialog: ArrayList<Boolean>
    ) {
        // An empty grantResults array counts as granted, because all on an empty array is true.
        if(grantResults.all { it == PermissionChecker.PERMISSION_GRANTED }){
            // The grant event is recorded only for a first request, but the callback runs either
            // way and receives the same flag.
            if (firstRequest) {
                val params = Bundle()
                params.putString("creation_id", activity.creationId)
                params.putBoolean("is_authorize", true)
                EventTracker.trackClick("ALBUM_AUTHORIZE","2061934",params)
            }
            permissionCallback.invoke(firstRequest)
        }else{
            val params = Bundle()
            params.putString("creation_id", activity.creationId)
            params.putBoolean("is_authorize", false)
            EventTracker.trackClick("ALBUM_AUTHORIZE","2061934",params)
            Toast.makeText(activity, context.getString(R.string.need_permission), Toast.LENGTH_SHORT).show()
            // No rationale dialog can be shown any more, so send the user to the app settings
            if (isShowDialog.all { !it }) {
                // The settings page opens when every isShowDialog entry is false, which includes
                // an empty list.
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.applicationContext.packageName, null)
                )
                activity.startActivity(intent)
            }

            // Finishing happens on every denial, whether or not settings were opened.
            activity.finish()

        }
    }

}
