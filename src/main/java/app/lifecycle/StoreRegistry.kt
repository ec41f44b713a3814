/*
 * Keeps one VitaSharedStore per ViewModel class, keyed by the class's fully qualified name. A
 * store is created on the first request, and the entry is dropped when a is invoked with that
 * class.
 */
package app.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.androidisland.vita.VitaSharedStore

class StoreRegistry : VitaSharedStore.a_2 {
    val stores = HashMap<String, VitaSharedStore>()

    fun <T : ViewModel> createStore(
        viewModelClass: Class<T>,
        owner: LifecycleOwner
    ): VitaSharedStore {
        val store = VitaSharedStore.a(viewModelClass, this)
        store.a(owner)
        // Replaces any existing entry that has the same class name.
        stores[viewModelClass.name] = store
        return store
    }

    fun <T : ViewModel> getStore(
        viewModelClass: Class<T>,
        owner: LifecycleOwner
    ): VitaSharedStore? {
        val store = stores[viewModelClass.name]
        store?.a(owner)
        return store
    }

    fun <T : ViewModel> getOrCreateStore(
        viewModelClass: Class<T>,
        owner: LifecycleOwner
    ): VitaSharedStore {
        // The lookup hands the owner to an existing store first, and a new store is built only
        // when no entry exists.
        return getStore(viewModelClass, owner) ?: createStore(viewModelClass, owner)
    }

    override fun a(sharedViewModelClass: Class<*>) {
        stores.remove(sharedViewModelClass.name)
    }
}
