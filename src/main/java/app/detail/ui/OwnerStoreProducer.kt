/*
 * Calls the owner producer on every invocation and returns that owner's ViewModelStore, keeping no
 * cached owner.
 */
package app.detail.ui

// === OwnerStoreProducer ===
class OwnerStoreProducer(
    private val ownerProducer: () -> androidx.lifecycle.ViewModelStoreOwner
) : Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore = ownerProducer().viewModelStore
}
