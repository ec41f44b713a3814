/*
 * A reusable no-op callback, used as PermissionHelper's default beforeRequest.
 */
package app.permission

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
