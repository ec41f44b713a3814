/*
 * Turns a permission-result callback into resuming a suspended coroutine. It resumes with true
 * only when at least one result is present and every result is PERMISSION_GRANTED, so an empty
 * array gives false. The rationale flag and dialog list are ignored.
 */
package app.follow.state

import android.content.pm.PackageManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class PermissionResultHandler(
    private val continuation: Continuation<Boolean>
) : (Array<String>, IntArray, Boolean, ArrayList<Boolean>) -> Unit {

    override fun invoke(
        permissions: Array<String>,
        grantResults: IntArray,
        shouldShowRequestPermissionRationale: Boolean,
        isShowDialog: ArrayList<Boolean>
    ) {
        // 检查权限是否授予
        val isGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

        // 恢复协程
        continuation.resume(isGranted)
    }
}
