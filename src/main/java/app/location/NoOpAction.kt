/*
 * Shared no-argument function with an empty body, usable wherever a () -> Unit is expected.
 */
package app.location

/** “空操作”回调 */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
