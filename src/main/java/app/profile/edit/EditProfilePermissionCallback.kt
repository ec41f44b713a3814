/*
 * Adapts a permission result into a Kotlin function type whose invoke passes all four arguments to
 * onRequestPermissionsResult. When every result is granted, the stored callback runs with the
 * rationale flag; otherwise a need-permission toast is shown and the callback does not run. The
 * permissions and isShowDialog arguments are not read.
 */
package app.profile.edit

import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import app.utils.ToastUtils
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.EditProfileActivity

internal class EditProfilePermissionCallback(
    private val activity: EditProfileActivity,
    private val callback: (isShowDialog: Boolean) -> Unit,
    private val context: Context
) : (Array<out String>, IntArray, Boolean, ArrayList<Boolean>) -> Unit {

    override fun invoke(
        permissions: Array<out String>,
        grantResults: IntArray,
        showRequestPermissionRationale: Boolean,
        isShowDialog: ArrayList<Boolean>
    ) {
        onRequestPermissionsResult(
            permissions, grantResults,
            showRequestPermissionRationale, isShowDialog
        )
    }

    fun onRequestPermissionsResult(
        permissions: Array<out String>,
        grantResults: IntArray,
        showRequestPermissionRationale: Boolean,
        isShowDialog: ArrayList<Boolean>
    ) {
        // all is true for an empty array, so an empty result counts as granted and the callback
        // runs.
        if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            callback(showRequestPermissionRationale)
        } else {
            val message = context.getString(R.string.need_permission)
            val toast = Toast.makeText(
                activity,
                message,
                Toast.LENGTH_SHORT
            )
            ToastUtils.show(toast)
        }
    }
}
