/*
 * On any change, sets loadState to 2 and loads page 2, unless the fragment still needs setup.
 */
package app.flutter

class ReloadOnChangeObserver(private val fragment: MessageFragment) : androidx.lifecycle.Observer<Any> {
    override fun onChanged(t: Any?) {
        if (!fragment.needsSetup) {
            fragment.loadState = 2
            fragment.messageListViewModel.loadPage(2)
        }
    }
}
