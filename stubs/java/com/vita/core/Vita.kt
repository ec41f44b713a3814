// Stands in for the Vita library under its other package name; the providers are com.vita.lifecycle.Vita's.
package com.vita.core

import androidx.lifecycle.LifecycleOwner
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

val Any.vita: com.vita.lifecycle.Vita get() = com.vita.lifecycle.Vita
