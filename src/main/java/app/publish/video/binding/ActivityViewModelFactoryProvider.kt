/*
 * Supplies the default ViewModel factory of the wrapped activity, so callers can get it lazily
 * through a plain function call.
 */
package app.publish.video.binding

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(
    private val activity: ComponentActivity
) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
