/*
 * Function object returning the activity's ViewModelStore, read on every invoke.
 */
package app.main.garnebex

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StoreProviderB(val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
