// Stands in for the Vita library under its minified names (b_2: the entry point and its providers, f_2: the
// owner kinds); the providers are com.vita.lifecycle.Vita's. Only the members the app calls.
package app.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.vita.lifecycle.Vita

/** Owner kinds: c_2 one store owner, a_2 shared by lifecycle owners, b_2 the whole app. */
sealed class f_2 {
    class c_2(private val storeOwner: ViewModelStoreOwner) : f_2() {
        fun a() = storeOwner
    }

    class a_2(private val lifecycleOwner: LifecycleOwner) : f_2() {
        fun a() = lifecycleOwner
    }

    object b_2 : f_2()
}

class b_2 private constructor() {
    /** The builder for [owner]; its a() gives the owner back. */
    class With(private val owner: f_2) {
        fun a() = owner
    }

    fun a(owner: f_2) = With(owner)

    fun a(storeOwner: ViewModelStoreOwner, factory: ViewModelProvider.Factory?) =
        Vita.createSingleProvider(storeOwner, factory)

    fun a(modelClass: Class<out ViewModel>, owner: LifecycleOwner, factory: ViewModelProvider.Factory?) =
        Vita.createMultipleProvider(modelClass, owner, factory)

    fun a(factory: ViewModelProvider.Factory?) = Vita.createGlobalProvider(factory)

    companion object {
        private val instance = b_2()

        /** The receiver's Vita (the same for every receiver). */
        @JvmStatic
        fun a(receiver: Any) = instance
    }
}
