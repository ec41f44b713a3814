/*
 * Supplier that returns the activity's default ViewModel factory each time it is invoked.
 */
package app.hashtag

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactory(val activity: ComponentActivity): ()-> ViewModelProvider.Factory {
    override fun invoke()=
        activity.defaultViewModelProviderFactory
}
