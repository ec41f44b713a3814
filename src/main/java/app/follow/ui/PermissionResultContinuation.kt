/*
 * Turns a permission-request result callback into a resumed coroutine. The Boolean continuation
 * resumes with true only when every grant result equals PERMISSION_GRANTED.
 */
package app.follow.ui

import android.content.pm.PackageManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PermissionResultContinuation(private val continuation: Continuation<Boolean>) : (Array<String>, IntArray, Boolean, ArrayList<Boolean>) -> Unit {
    fun onPermissionResult(permissions: Array<out String>, grantResults: IntArray, isAlwaysDisabled: Boolean, isShowDialog: ArrayList<Boolean>) {
        // An empty grantResults array resumes with true, because all on an empty array is true.
        continuation.resume(grantResults.all { it == PackageManager.PERMISSION_GRANTED })
    }

    /**
     * Forwards the function-type call so this object can be passed wherever the four-argument
     * lambda is expected.
     */
    override fun invoke(permissions: Array<String>, grantResults: IntArray, isAlwaysDisabled: Boolean, isShowDialog: ArrayList<Boolean>) {
        onPermissionResult(permissions, grantResults, isAlwaysDisabled, isShowDialog)
    }
}
