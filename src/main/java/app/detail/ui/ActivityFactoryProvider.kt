/*
 * Returns the activity's default ViewModel factory when invoked, read at call time rather than at
 * construction.
 */
package app.detail.ui

// === ActivityFactoryProvider ===
class ActivityFactoryProvider(private val activity: androidx.activity.ComponentActivity) : Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
