/*
 * Acts as a zero-argument function that returns the activity's ViewModelStore, read again on each
 * call.
 */
package app.bindphone.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
