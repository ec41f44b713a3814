/*
 * Supplies the wrapped activity's ViewModelStore each time it is invoked, so callers can read it
 * lazily.
 */
package app.publish.video.binding

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
