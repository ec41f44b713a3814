/*
 * Handles location permission prompts: a one-time explanatory dialog and a suspending request for
 * fine and coarse location. showLocationDialog keeps its shown state in the global MMKV store
 * under "show_dialog". requestLocationPermission turns the callback from PermissionHelper into a
 * coroutine result.
 */
package app.util

import android.Manifest
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.media.GlobalMmkvHolder
import app.permission.PermissionHelper
import androidx.fragment.app.FragmentManager as z
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.dialog.HlgDialog
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

object LocationPermissions {

    // The dialog is shown only once; the flag is cleared on the first call.
    fun showLocationDialog(context: FragmentActivity, onCancel: (() -> Unit)? = null) {
        // The default of true means that a missing key, as on first run, shows the dialog.
        val shouldShow = GlobalMmkvHolder.mmkv.getBoolean("show_dialog", true)
        if (!shouldShow) return
        // Written before the dialog is built, so the dialog counts as shown even if it is
        // dismissed without a choice.
        GlobalMmkvHolder.mmkv.putBoolean("show_dialog", false)
        val title = context.getString(R.string.tag_search_location_diglog_title)
        val content = context.getString(R.string.tag_search_location_diglog_subtitle)
        val confirmText = context.getString(R.string.tag_search_allow)
        val btnBackground = ContextCompat.getColor(context, R.color.base_bg_blue)
        val bgColor = ContextCompat.getColor(context, R.color.base_background_white)
        val confirmTextColor = ContextCompat.getColor(context, R.color.base_bg_blue)
        val cancelTextColor = ContextCompat.getColor(context, R.color.base_bg_white)

        // Passed to the click listener, which keeps the permission result in it.
        val dialogRef = Ref.ObjectRef<Boolean?>()
        // Only a confirm listener is given; onCancel goes to LocationDialogClick rather than to
        // the dialog.
        val dialog = HlgDialog(
            context,
            title,
            content,
            confirmText,
            confirmListener = LocationDialogClick(context, dialogRef, onCancel),
            confirmTextColor = cancelTextColor,
            cancelTextColor = confirmTextColor,
            confirmBgColor = btnBackground,
            bgColor = bgColor
        )
        dialog.show()
    }

    suspend fun requestLocationPermission(context: Context, fragmentManager: z): Boolean? {
        // Suspends until PermissionContinuation resumes the continuation from the permission
        // result. If that callback never runs, the caller stays suspended; resuming twice throws
        // IllegalStateException.
        return suspendCoroutine { continuation ->
            PermissionHelper.requestPermissions(
                context = context,
                fragmentManager = fragmentManager,
                permissions = arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                permissionResult = PermissionContinuation(continuation)::onRequestPermissionsResult
            )
        }
    }
}
