// Stands in for the Vita library (ViewModels kept for one store owner, shared by several lifecycle owners until
// the last is destroyed, or kept for the whole app). No registry serves it; only the members the app calls.
package com.vita.lifecycle

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

sealed class VitaOwner {
    class Single(val storeOwner: ViewModelStoreOwner) : VitaOwner() {
        val owner get() = storeOwner
    }

    class Multiple(val lifecycleOwner: LifecycleOwner) : VitaOwner() {
        val owner get() = lifecycleOwner
    }

    object Global : VitaOwner()
}

class VitaBuilder<T>(val owner: T)

object Vita {
    private val shared = HashMap<Class<*>, Pair<ViewModelStore, MutableSet<LifecycleOwner>>>()
    private val global = ViewModelStore()
    private var application: Application? = null

    /** Keeps the application for the app-wide store (called once at start). */
    fun start(app: Application) {
        application = app
    }

    fun get() = this

    fun with(owner: VitaOwner) = VitaBuilder(owner)

    fun with(owner: com.vita.core.VitaOwner) = VitaBuilder(owner)

    fun createSingleProvider(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory?) =
        ViewModelProvider(owner.viewModelStore, factory ?: factoryOf(owner))

    /** One store per class, cleared when the last owner that asked for it is destroyed. */
    fun createMultipleProvider(modelClass: Class<out ViewModel>, owner: LifecycleOwner, factory: ViewModelProvider.Factory?): ViewModelProvider {
        val entry = shared.getOrPut(modelClass) { ViewModelStore() to mutableSetOf() }
        if (entry.second.add(owner)) {
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(o: LifecycleOwner) {
                    entry.second.remove(o)
                    if (entry.second.isEmpty()) {
                        shared.remove(modelClass)
                        entry.first.clear()
                    }
                }
            })
        }
        return ViewModelProvider(entry.first, factory ?: factoryOf(owner))
    }

    fun createGlobalProvider(factory: ViewModelProvider.Factory?) =
        ViewModelProvider(global, factory ?: ViewModelProvider.AndroidViewModelFactory.getInstance(application!!))

    /** The app has no activity left: the app-wide ViewModels are cleared. */
    fun onAppExit() = global.clear()

    private fun factoryOf(owner: Any): ViewModelProvider.Factory {
        val app = when (owner) {
            is Fragment -> owner.requireActivity().application
            is ComponentActivity -> owner.application
            else -> application
        }
        application = app
        return ViewModelProvider.AndroidViewModelFactory.getInstance(app!!)
    }
}

val Any.vita: Vita get() = Vita
