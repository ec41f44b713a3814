/*
 * Connects a permission-result callback to a suspended coroutine. It resumes the coroutine with
 * true when every grant result is PERMISSION_GRANTED, and with false otherwise.
 */
package app.util

import android.content.pm.PackageManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.functions.Function4

class PermissionContinuation(private val continuation: Continuation<Boolean?>) : Function4<Array<out String>, IntArray, Boolean, ArrayList<Boolean>, Unit> {
    override fun invoke(p1: Array<out String>, p2: IntArray, p3: Boolean, p4: ArrayList<Boolean>) {
        onRequestPermissionsResult(p1, p2, p3, p4)
    }
    fun onRequestPermissionsResult(
        permissions: Array<out String>,
        grantResults: IntArray,
        shouldShowRequestPermissionRationale: Boolean,
        isShowDialog: ArrayList<Boolean>
    ) {
        // all() is true for an empty array, so an empty grantResults resumes with true. A
        // continuation can be resumed only once, so each request must deliver one result.
        if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            continuation.resume(true)
        } else {
            continuation.resume(false)
        }
    }
}
