/*
 * Supplies a no-argument callback that does nothing.
 */
package app.follow.state

internal object NoOpCallback : () -> Unit {
    override fun invoke() {
        // 空实现
    }
}
