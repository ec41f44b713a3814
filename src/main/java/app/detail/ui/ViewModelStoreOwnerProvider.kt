/*
 * Resolves the owner lazily and returns its ViewModelStore. The producer must return a
 * ViewModelStoreOwner, or the cast throws ClassCastException.
 */
package app.detail.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: Function0<*>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (ownerProducer.invoke() as ViewModelStoreOwner).getViewModelStore()
    }
}
