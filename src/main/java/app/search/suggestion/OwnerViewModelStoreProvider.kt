/*
 * Returns the store of whichever owner the wrapped producer yields.
 */
package app.search.suggestion

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(
  private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    // The producer runs on every call.
    return ownerProducer().viewModelStore
  }
}
