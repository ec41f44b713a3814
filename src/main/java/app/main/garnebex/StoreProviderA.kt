/*
 * Function object returning the activity's ViewModelStore, read from the activity on every invoke.
 */
package app.main.garnebex

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StoreProviderA(val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
