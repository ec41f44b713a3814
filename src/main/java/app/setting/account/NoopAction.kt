/*
 * Stateless callback that does nothing when invoked.
 */
package app.setting.account

object NoopAction : () -> Unit {
    override fun invoke() {}
}
