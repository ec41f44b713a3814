/*
 * Function object that returns the activity's default ViewModelProvider.Factory, read from the
 * activity at each invoke rather than captured when constructed.
 */
package app.main.garnebex

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProviderA(val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
