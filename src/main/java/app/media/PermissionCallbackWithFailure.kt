/*
 * Wraps a permission-result handler and forwards the show flag to the callback only when every
 * requested permission was granted.
 */
package app.media

import android.content.pm.PackageManager

class PermissionCallbackWithFailure(private val callback: (Boolean) -> Unit) : (Array<String>, IntArray, Boolean, ArrayList<Boolean>) -> Unit {
    override fun invoke(permissions: Array<String>, grantResults: IntArray, show: Boolean, isShowDialog: ArrayList<Boolean>) {
        // An empty grantResults array also counts as all granted.
        if (grantResults.all {PackageManager.PERMISSION_GRANTED == it}) {
            callback(show)
        }
    }
}
