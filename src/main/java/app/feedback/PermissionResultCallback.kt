/*
 * Handles permission results: when every result is granted it forwards the boolean flag to
 * callback; otherwise it shows the allow-permission toast.
 */
package app.feedback

import android.content.Context
import android.content.pm.PackageManager
import app.util.ToastHelper

class PermissionResultCallback(
    private val callback: (isUploadSDK: Boolean) -> Unit,
    private val context: Context
) : (Array<out String>, IntArray, Boolean, ArrayList<Boolean>) -> Unit {
    override fun invoke(permissions: Array<out String>, grantResults: IntArray, boolean: Boolean, isShowDialog: ArrayList<Boolean>) {
        // all is true for an empty array, so an empty grantResults also counts as granted.
        if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            callback(boolean)
        } else {
            ToastHelper.showToast(context, context.getString(com.pelnovik.video.R.string.allow_permit_tip))
        }
    }
}
