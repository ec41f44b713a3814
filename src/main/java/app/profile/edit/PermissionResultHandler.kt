/*
 * Handles the outcome of a runtime permission request on the edit-profile screen. When every
 * result is granted, it calls the callback with goToSettings; otherwise it shows the
 * need_permission toast. The permissions array and isShowDialog list are passed through but never
 * read.
 */
package app.profile.edit

import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.EditProfileActivity

/**
 * 权限请求结果处理器
 */
internal class PermissionResultHandler(
    private val activity: EditProfileActivity,
    private val callback: (Boolean) -> Unit,
    private val context: Context
) : (Array<out String>, IntArray, Boolean, ArrayList<Boolean>) -> Unit {

    override fun invoke(
        permissions: Array<out String>,
        grantResults: IntArray,
        goToSettings: Boolean,
        isShowDialog: ArrayList<Boolean>
    ) {
        handlePermissionResult(permissions, grantResults, goToSettings, isShowDialog)
    }

    /**
     * Example: results [GRANTED, GRANTED] call callback(goToSettings), while [GRANTED, DENIED]
     * show the toast and skip the callback.
     */
    private fun handlePermissionResult(
        permissions: Array<out String>,
        grantResults: IntArray,
        goToSettings: Boolean,
        isShowDialog: ArrayList<Boolean>
    ) {
        // 检查所有权限是否都已授予
        val allGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        
        // An empty grantResults means the request was interrupted, so it counts as denied.
        if (allGranted) {
            // 权限已授予，调用回调
            callback(goToSettings)
        } else {
            // 权限被拒绝，显示提示
            Toast.makeText(activity, context.getString(R.string.need_permission), Toast.LENGTH_SHORT).show()
        }
    }
}
