/*
 * Bridges a permission result callback back into a suspended coroutine. It resumes with true only
 * when every grant result equals PERMISSION_GRANTED. For example, [0, -1] gives false, and an
 * empty array gives true.
 */
package app.tagsearch.location

import android.content.pm.PackageManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 权限请求结果的处理回调。
 * @param continuation Continuation<Boolean> 挂起的协程，用于返回权限请求结果。
 */
class LocationPermissionCallback(
    private val continuation: Continuation<Boolean>
): (Array<out String>, IntArray, Boolean, ArrayList<Boolean>) -> Unit {

    override fun invoke(
        permissions: Array<out String>,
        grantResults: IntArray,
        isPermanentlyDenied: Boolean,
        isShowDialog: ArrayList<Boolean>
    ) {
        // A Continuation may be resumed only once, so this callback must not be invoked a second
        // time.
        continuation.resume(
            grantResults.all {
                it == PackageManager.PERMISSION_GRANTED
            }
        )
    }

}
