/*
 * Supplies the activity's ViewModelStore as a function, read on each invoke call.
 */
package app.setting.account

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {


    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
