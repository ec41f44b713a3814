/*
 * Resolves the owner afresh on each call and casts it, so a producer that returns a
 * non-ViewModelStoreOwner throws ClassCastException.
 */
package app.main.garnebex

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerStoreProvider(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
