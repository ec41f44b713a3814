/*
 * Wraps a ComponentActivity so that calling it as a no-argument function returns the activity's
 * default ViewModelProvider.Factory, read again on each call.
 */
package e.F.a.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 提供 ComponentActivity 的默认 ViewModelProvider.Factory。
 */
class ComponentActivityViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
