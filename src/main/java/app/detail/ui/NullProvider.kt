/*
 * Default stateProvider function; it always returns null, so no DetailStateProvider is available.
 */
package app.detail.ui

object NullProvider : () -> DetailStateProvider? {
    override fun invoke(): DetailStateProvider? = null
}
