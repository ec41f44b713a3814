/*
 * Resolves the ViewModelStore from whatever the producer returns, calling it on each invoke; a
 * non-ViewModelStoreOwner result throws ClassCastException.
 */
package app.detail.video

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** viewmodel创建和存储— fragment */
class OwnerViewModelStoreProvider(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
