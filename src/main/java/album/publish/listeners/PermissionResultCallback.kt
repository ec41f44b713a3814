/*
 * Bridges a permission-request callback to a suspending caller. It is passed as a four-argument
 * function, and invoke forwards to handlePermissionResult. That method resumes the stored
 * continuation with true only when every grant result is PERMISSION_GRANTED.
 */
package album.publish.listeners

import android.content.pm.PackageManager
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PermissionResultCallback(  private val continuation: Continuation<Boolean>) : Function4<Array<out String>, IntArray, Boolean, ArrayList<Boolean>, Unit> {
    fun handlePermissionResult(
        permissions: Array<out String>,
        grantResults: IntArray,
        showRationale: Boolean,
        isShowDialog: ArrayList<Boolean>
    ) {
        // 全部权限都已授予时才返回 true
        if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            // An empty grantResults array counts as all granted, so it resumes with true.
            continuation.resume(true)
        } else {
            continuation.resume(false)
        }

    }

    override fun invoke(p1: Array<out String>, p2: IntArray, p3: Boolean, p4: ArrayList<Boolean>) {
        handlePermissionResult(p1,p2,p3,p4)
    }
}
