/*
 * Copies each observed has-more flag onto the list controller.
 */
package app.flutter

class HasMoreObserver(private val fragment: MessageFragment) : androidx.lifecycle.Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        fragment.listController.hasMore = t
    }
}
