/*
 * Gets a ViewModelStore from whatever owner the wrapped producer returns; that owner must
 * implement ViewModelStoreOwner or the cast throws.
 */
package app.discovery.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProducer(
    private val ownerProducer: Function0<Any>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
