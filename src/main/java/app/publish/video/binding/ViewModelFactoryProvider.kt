/*
 * Supplies the activity's default view model factory on demand, reading it at each invoke rather
 * than at construction.
 */
package app.publish.video.binding

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
