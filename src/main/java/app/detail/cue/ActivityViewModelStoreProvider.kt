/*
 * Returns activity.viewModelStore on each invocation, giving a () -> ViewModelStore function tied
 * to the activity.
 */
package app.detail.cue

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** Provides the Activity's ViewModelStore. */
class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override operator fun invoke(): ViewModelStore = activity.viewModelStore
}
