/*
 * Reads defaultViewModelProviderFactory from the activity each time it is invoked instead of
 * storing it, so it can be passed as a () -> Factory.
 */
package app.detail.cue

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** Provides the Activity's default ViewModel factory. */
class ActivityViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override operator fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
