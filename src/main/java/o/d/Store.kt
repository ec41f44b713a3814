package o.d

/**
 * A ReKotlin-style store under its obfuscated names. b() is the state, b(action) dispatches it through the reducer,
 * a(subscriber, transform) subscribes (the subscriber gets the current state at once), a(subscriber) unsubscribes.
 */
class Store<S>(private val reducer: (Any, S) -> S, private var state: S) {
    private val subscriptions = LinkedHashMap<j_2<*>, r_2<S>>()

    fun b(): S = state

    fun b(action: Any) {
        val old = state
        state = reducer(action, old)
        subscriptions.values.toList().forEach { it.emit(old, state) }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> a(subscriber: j_2<T>, transform: ((r_2<S>) -> r_2<T>)?) {
        val root = r_2<S>()
        (transform?.invoke(root) ?: root as r_2<T>).observe { subscriber.a(it) }
        subscriptions[subscriber] = root
        root.emit(null, state)
    }

    fun a(subscriber: j_2<*>) {
        subscriptions.remove(subscriber)
    }
}

/** StoreSubscriber: a(state) is newState. */
interface j_2<in S> {
    fun a(state: S)
}

/** BlockSubscriber: hands each new state to the block. */
class b_2<S>(private val block: (S) -> Unit) : j_2<S> {
    override fun a(state: S) = block(state)
}

/**
 * Subscription: b(selector) (select, map) selects a part, b(isRepeat) (distinctUntilChanged) skips states the
 * comparator calls repeats, a() (current) skips equal states.
 */
class r_2<S> {
    private var observer: ((S?, S) -> Unit)? = null

    internal fun emit(old: S?, new: S) {
        observer?.invoke(old, new)
    }

    internal fun observe(block: (S) -> Unit) {
        observer = { _, new -> block(new) }
    }

    fun <T> b(selector: (S) -> T): r_2<T> {
        val next = r_2<T>()
        observer = { old, new -> next.emit(old?.let(selector), selector(new)) }
        return next
    }

    fun b(isRepeat: (S, S) -> Boolean): r_2<S> {
        val next = r_2<S>()
        observer = { old, new -> if (old == null || !isRepeat(old, new)) next.emit(old, new) }
        return next
    }

    fun a(): r_2<S> = b { old: S, new: S -> old == new }

    fun <T> select(selector: (S) -> T): r_2<T> = b(selector)

    fun <T> map(selector: (S) -> T): r_2<T> = b(selector)

    fun distinctUntilChanged(isRepeat: (S, S) -> Boolean): r_2<S> = b(isRepeat)

    fun current(): r_2<S> = a()
}

/** The subscription under its readable name. */
typealias StateStream<S> = r_2<S>
