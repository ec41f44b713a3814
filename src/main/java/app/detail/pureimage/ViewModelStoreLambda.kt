/*
 * Wraps an activity as a function that returns the activity's ViewModelStore, read again on each
 * call.
 */
package app.detail.pureimage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLambda(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
