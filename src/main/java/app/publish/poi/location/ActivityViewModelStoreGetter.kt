/*
 * Supplies the activity's ViewModelStore as a function value, read from the activity on each call.
 */
package app.publish.poi.location

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreGetter(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
