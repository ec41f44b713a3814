/*
 * Three ways an owner can be held: fixed at construction, set later and possibly null, or absent.
 */
package app.lifecycle

import androidx.lifecycle.LifecycleOwner

internal sealed class StoreOwner {
    class LifecycleBound(
        val owner: LifecycleOwner
    ) : StoreOwner()

    class LateBound : StoreOwner() {
        var owner: LifecycleOwner? = null
    }

    object Unowned : StoreOwner()
}
