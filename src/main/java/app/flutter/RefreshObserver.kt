/*
 * On any change, calls subscribeConversations on the fragment's imViewModel.
 */
package app.flutter

class RefreshObserver(private val fragment: MessageFragment) : androidx.lifecycle.Observer<Any> {
    override fun onChanged(t: Any?) {
        fragment.imViewModel.subscribeConversations()
    }
}
