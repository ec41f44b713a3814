/*
 * Observer that restarts the activity's search delay on every emitted value, ignoring the text
 * itself.
 */
package app.publish.poi

import androidx.lifecycle.Observer

class SearchRefreshObserver(private val watcher: SearchInputWatcher) : Observer<String?> {
    override fun onChanged(newText: String?) {
        watcher.activity.restartSearchDelay()
    }
}
