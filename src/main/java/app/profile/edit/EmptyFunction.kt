/*
 * A no-op callback for places that need a function argument where nothing should happen.
 */
package app.profile.edit

class EmptyFunction : () -> Unit{
    override fun invoke() {

    }
}
