/*
 * Adapts a no-argument callback into a view click handler that ignores the view.
 */
package app.publish.reedit

class ViewClickWrapper(private val callback: () -> Unit)
    : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        callback()
    }
}
