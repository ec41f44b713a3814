/*
 * Supplies a ViewModelStore by calling the owner producer on each invoke, so the owner is resolved
 * only when the store is requested.
 */
package app.detail.image

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
