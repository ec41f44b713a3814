/*
 * Permission callback that ignores its arguments; it is the default failure handler of
 * requestLocationPermission.
 */
package app.location

object NoOpPermissionCallback : Function2<Boolean, ArrayList<Boolean>, Unit> {
    override fun invoke(requested: Boolean, isShowDialog: ArrayList<Boolean>) {

    }

}
