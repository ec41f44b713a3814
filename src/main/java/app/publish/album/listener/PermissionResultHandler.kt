/*
 * Turns a permission-request callback into a suspended coroutine's result. When the results
 * arrive, it resumes the held continuation with true only if every grant result is granted.
 */
package app.publish.album.listener

import android.content.pm.PackageManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PermissionResultHandler(private val continuation: Continuation<Boolean>) : Function4<Array<out String>, IntArray, Boolean, ArrayList<Boolean>, Unit> {

    override fun invoke(
        permissions: Array<out String>,
        grantResults: IntArray,
        isAllGranted: Boolean,
        isShowDialog: ArrayList<Boolean>
    ) {
        // 处理权限申请的结果
        val allGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

        // 如果所有权限都被授予，返回true，否则返回false
        if (allGranted) {
            // A continuation may be resumed only once, so this handler must be invoked at most one
            // time.
            continuation.resume(true)
        } else {
            continuation.resume(false)
        }
    }
}
