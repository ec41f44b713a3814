/*
 * Shared no-argument function with an empty body, usable wherever a () -> Unit is needed.
 */
package app.location

object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
