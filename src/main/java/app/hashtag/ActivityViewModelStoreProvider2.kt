/*
 * Hands out the activity's ViewModelStore, read fresh from the activity each time it is invoked.
 */
package app.hashtag

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider2(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
