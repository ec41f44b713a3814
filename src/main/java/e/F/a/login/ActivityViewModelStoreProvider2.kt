/*
 * Wraps a ComponentActivity so that calling it as a no-argument function returns that activity's
 * ViewModelStore.
 */
package e.F.a.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 提供 ComponentActivity 的 ViewModelStore。
 */
class ActivityViewModelStoreProvider2(private val activity: ComponentActivity) :
    () -> ViewModelStore {

    override operator fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
