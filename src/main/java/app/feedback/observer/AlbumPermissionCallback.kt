/*
 * Turns a permission result into either the granted callback or a failure toast. The class
 * implements a four-argument function type whose invoke forwards to a lambda built in init. The
 * isCamera flag is passed to onGranted unchanged.
 */
package app.feedback.observer

import android.content.Context
import android.content.pm.PackageManager
import app.util.ToastHelper
import com.zensarel.hlg.R

class AlbumPermissionCallback(onGranted: (isCamera: Boolean) -> Unit, private val context: Context) :
    (Array<out String>, IntArray, Boolean, ArrayList<Boolean>) -> Unit {
    private var onPermissionResult: (permissions: Array<out String>, grantResults: IntArray, isCamera: Boolean, isShowDialog: ArrayList<Boolean>) -> Unit

    init {
        // Every result must equal PERMISSION_GRANTED. An empty grantResults array also counts as
        // granted, because all returns true on an empty array.
        this.onPermissionResult = { permissions: Array<out String>, grantResults: IntArray, isCamera: Boolean, isShowDialog ->
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {

                onGranted(isCamera)
            } else {
                ToastHelper.showToast(context, context.getString(R.string.permission_failed))
            }
        }
    }


    override fun invoke(
        permissions: Array<out String>,
        grantResults: IntArray,
        isCamera: Boolean,
        isShowDialog: ArrayList<Boolean>
    ) {
        onPermissionResult(permissions, grantResults, isCamera, isShowDialog)
    }

}
