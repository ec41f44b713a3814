/*
 * Turns the outcome of a permission request into a Boolean that resumes a suspended coroutine, so
 * a caller waiting in suspendCoroutine gets true or false back. Only grantResults decides the
 * result, and context serves only the toast shown on denial.
 */
package app.share

import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import app.toast.ToastUtils as ToastHook
import com.zensarel.hlg.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes [continuation] with `true` once every requested permission is granted,
 * otherwise shows a hint toast and resumes with `false`.
 */
class PermissionResultCallback(
    val continuation: Continuation<Boolean>,
    val context: Context,
    val host: androidx.fragment.app.FragmentManager
) : (Array<String>, IntArray, Boolean, ArrayList<Boolean>) -> Unit {

    override fun invoke(
        permissions: Array<String>,
        grantResults: IntArray,
        showRationale: Boolean,
        isShowDialog: ArrayList<Boolean>
    ) {
        // all on an empty array yields true, so a request that comes back with no results resumes
        // with true.
        val allGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (allGranted) {
            continuation.resume(true)
        } else {
            val toast = Toast.makeText(context, context.getString(R.string.need_permission), Toast.LENGTH_SHORT)
            ToastHook.show(toast)
            continuation.resume(false)
        }
    }
}
