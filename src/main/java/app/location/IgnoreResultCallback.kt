/*
 * Shared two-argument callback that discards both the success flag and the result list.
 */
package app.location

/** 忽略结果的回调 */
object IgnoreResultCallback : (Boolean, ArrayList<Boolean>) -> Unit {
    override fun invoke(success: Boolean, results: ArrayList<Boolean>) {}
}
