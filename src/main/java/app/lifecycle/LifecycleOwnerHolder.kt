/*
 * Wraps one StoreOwner in a read-only property and holds nothing else.
 */
package app.lifecycle

internal class LifecycleOwnerHolder(
    val owner: StoreOwner
)
