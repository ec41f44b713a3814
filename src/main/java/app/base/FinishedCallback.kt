package app.base

import android.content.pm.PackageManager

/** A permission result that reports to [finished] whether every permission was granted. */
class FinishedCallback(private val finished: (Boolean) -> Unit) : (Array<String>, IntArray, Boolean, ArrayList<Boolean>) -> Unit {
    override fun invoke(permissions: Array<String>, grantResults: IntArray, permanentlyDenied: Boolean, isShowDialog: ArrayList<Boolean>) {
        finished(grantResults.all { it == PackageManager.PERMISSION_GRANTED })
    }
}
