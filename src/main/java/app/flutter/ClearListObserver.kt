/*
 * On any change, launches on the main scope, empties the message card list, then refreshes the
 * fragment, in that order.
 */
package app.flutter

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ClearListObserver(private val fragment: MessageFragment) : androidx.lifecycle.Observer<Any> {
    override fun onChanged(t: Any?) {
        MainScope().launch {
            fragment.messageListViewModel.messageCards.value = arrayListOf()
            fragment.refresh()
        }
    }
}
