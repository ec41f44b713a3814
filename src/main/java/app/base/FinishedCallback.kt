package app.base

import android.content.pm.PackageManager

/** A permission result that reports to [finished] whether every permission was granted. */
class FinishedCallback(private val finished: (Boolean) -> Unit) : (Array<String>, IntArray, Boolean, ArrayList<Boolean>) -> Unit {
    override fun invoke(permissions: Array<String>, grantResults: IntArray, permanentlyDenied: Boolean, isShowDialog: ArrayList<Boolean>) {
        // Empty results mean granted only when nothing had to be asked (the third argument is false
        // then); after a real request they mean it was interrupted.
        finished((grantResults.isNotEmpty() || !permanentlyDenied) && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
    }
}
