/*
 * Function object returning the activity's default ViewModelProvider.Factory, fetched from the
 * activity on every invoke.
 */
package app.main.garnebex

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProviderB(val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
