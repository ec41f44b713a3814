// Stand-in for ReKotlin (org.rekotlin), a small Redux-style store; no registry serves the library.
package org.rekotlin

/**
 * The store: state is the current state, dispatch(action) applies it through the reducer, subscribe(subscriber,
 * transform) subscribes (the subscriber gets the current state at once), unsubscribe(subscriber) unsubscribes.
 */
class Store<S>(private val reducer: (Any, S) -> S, state: S) {
    var state: S = state
        private set

    private val subscriptions = LinkedHashMap<StoreSubscriber<*>, Subscription<S>>()

    fun dispatch(action: Any) {
        val old = state
        state = reducer(action, old)
        subscriptions.values.toList().forEach { it.emit(old, state) }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> subscribe(subscriber: StoreSubscriber<T>, transform: ((Subscription<S>) -> Subscription<T>)?) {
        val root = Subscription<S>()
        (transform?.invoke(root) ?: root as Subscription<T>).observe { subscriber.newState(it) }
        subscriptions[subscriber] = root
        root.emit(null, state)
    }

    fun unsubscribe(subscriber: StoreSubscriber<*>) {
        subscriptions.remove(subscriber)
    }
}

/** A subscriber: each new state arrives in newState. */
interface StoreSubscriber<in S> {
    fun newState(state: S)
}

/** Hands each new state to the block. */
class BlockSubscriber<S>(private val block: (S) -> Unit) : StoreSubscriber<S> {
    override fun newState(state: S) = block(state)
}

/**
 * A subscription: select(selector) selects a part, skipRepeats(isRepeat) skips states the comparator calls repeats,
 * skipRepeats() skips equal states.
 */
class Subscription<S> {
    private var observer: ((S?, S) -> Unit)? = null

    internal fun emit(old: S?, new: S) {
        observer?.invoke(old, new)
    }

    internal fun observe(block: (S) -> Unit) {
        observer = { _, new -> block(new) }
    }

    fun <T> select(selector: (S) -> T): Subscription<T> {
        val next = Subscription<T>()
        observer = { old, new -> next.emit(old?.let(selector), selector(new)) }
        return next
    }

    fun skipRepeats(isRepeat: (S, S) -> Boolean): Subscription<S> {
        val next = Subscription<S>()
        observer = { old, new -> if (old == null || !isRepeat(old, new)) next.emit(old, new) }
        return next
    }

    fun skipRepeats(): Subscription<S> = skipRepeats { old: S, new: S -> old == new }
}
