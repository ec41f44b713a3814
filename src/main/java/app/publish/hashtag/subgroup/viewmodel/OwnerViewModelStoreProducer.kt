package app.publish.hashtag.subgroup.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the owner through ownerProducer on each call and returns its ViewModelStore.
 */
class OwnerViewModelStoreProducer(private  val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return  ownerProducer().viewModelStore
    }
}
