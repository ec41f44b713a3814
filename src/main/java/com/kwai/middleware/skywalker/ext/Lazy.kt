/*
 * Property delegate that runs its initializer on the first read with the owning object and the
 * property, then returns the cached result on every later read.
 */
package com.kwai.middleware.skywalker.ext

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class Lazy<T, V>(private val initializer: T.(KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    // Marks that the value has not been computed yet
    private object EMPTY

    private var value: Any? = EMPTY

    @Suppress("UNCHECKED_CAST")
    override operator fun getValue(thisRef: T, property: KProperty<*>): V {
        // Comparing against the sentinel instead of null lets a null result be cached as well.
        if (value == EMPTY) {
            value = initializer(thisRef, property)
        }
        return value as V
    }
}
