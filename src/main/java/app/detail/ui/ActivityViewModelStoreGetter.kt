/*
 * Returns the wrapped activity's ViewModel store on each invocation, so the store is read at call
 * time.
 */
package app.detail.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreGetter(private val receiver: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return receiver.viewModelStore
    }
}
