/*
 * Returns the wrapped activity's default ViewModel factory each time it is invoked, so the factory
 * is read at call time.
 */
package app.detail.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryGetter(private val receiver: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return receiver.defaultViewModelProviderFactory
    }
}
