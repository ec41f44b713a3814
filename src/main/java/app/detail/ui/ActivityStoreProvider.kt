/*
 * Returns the activity's ViewModelStore when invoked, read at call time rather than captured.
 */
package app.detail.ui

// === ActivityStoreProvider ===
class ActivityStoreProvider(private val activity: androidx.activity.ComponentActivity) : Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore = activity.viewModelStore
}
