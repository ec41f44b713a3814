/*
 * Returns the activity's ViewModelStore whenever invoked, so ViewModels obtained through it are
 * scoped to that activity.
 */
package app.rank.author

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
