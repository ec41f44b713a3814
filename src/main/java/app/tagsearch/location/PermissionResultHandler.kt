package app.tagsearch.location

import android.content.pm.PackageManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PermissionResultHandler(val continuation: Continuation<Boolean>) : Function4<Array<String>, IntArray, Boolean, ArrayList<Boolean>, Unit> {
    override fun invoke(permissions: Array<String>, grantResults: IntArray, isRequested: Boolean, isShowDialog: ArrayList<Boolean>) {
        // True only if every result is granted; an empty result array yields false. A
        // continuation may resume only once.
        continuation.resume(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
    }
}
