// Stand-in for ReKotlin (org.rekotlin), a small Redux-style store: actions go through middleware and the
// reducer; subscribers get the new state, optionally narrowed by a Subscription (select / skipRepeats).
package org.rekotlin

interface Action
interface StateType
typealias Reducer<State> = (action: Action, state: State?) -> State
typealias DispatchFunction = (Action) -> Unit
typealias Middleware<State> = (DispatchFunction, () -> State?) -> (DispatchFunction) -> DispatchFunction

interface StoreSubscriber<State> {
    fun newState(state: State)
}

class BlockSubscriber<S>(private val block: (S) -> Unit) : StoreSubscriber<S> {
    override fun newState(state: S) = block(state)
}

class Subscription<State> {
    private var observer: ((State?, State) -> Unit)? = null

    internal fun observe(block: (State?, State) -> Unit) {
        observer = block
    }

    internal fun newValues(oldState: State?, newState: State) {
        observer?.invoke(oldState, newState)
    }

    fun <Substate> select(selector: (State) -> Substate): Subscription<Substate> {
        val sub = Subscription<Substate>()
        observe { old, new -> sub.newValues(old?.let(selector), selector(new)) }
        return sub
    }

    /** Drops a new state that isRepeat calls equal to the one before (the first state always passes). */
    fun skipRepeats(isRepeat: (oldState: State, newState: State) -> Boolean): Subscription<State> {
        val sub = Subscription<State>()
        observe { old, new ->
            if (old == null || !isRepeat(old, new)) sub.newValues(old, new)
        }
        return sub
    }

    fun skipRepeats(): Subscription<State> = skipRepeats { a, b -> a == b }

    fun only(whenBlock: (oldState: State, newState: State) -> Boolean): Subscription<State> {
        val sub = Subscription<State>()
        observe { old, new -> if (old == null || whenBlock(old, new)) sub.newValues(old, new) }
        return sub
    }
}

open class Store<State : StateType>(
    private val reducer: Reducer<State>,
    state: State?,
    middleware: List<Middleware<State>> = emptyList()
) {
    private class Entry<State>(val subscriber: StoreSubscriber<*>, val original: Subscription<State>)

    private val subscriptions = mutableListOf<Entry<State>>()
    private var dispatching = false

    var state: State = state ?: reducer(Init, null)
        private set(value) {
            val old = field
            field = value
            subscriptions.toList().forEach { it.original.newValues(old, value) }
        }

    private val dispatchFunction: DispatchFunction = middleware.reversed().fold({ action: Action -> defaultDispatch(action) }) { next, mw ->
        mw({ dispatch(it) }, { this.state })(next)
    }

    object Init : Action

    fun <S : StoreSubscriber<State>> subscribe(subscriber: S) = subscribe(subscriber, null)

    @Suppress("UNCHECKED_CAST")
    fun <SelectedState, S : StoreSubscriber<SelectedState>> subscribe(
        subscriber: S,
        transform: ((Subscription<State>) -> Subscription<SelectedState>)?
    ) {
        unsubscribe(subscriber)
        val original = Subscription<State>()
        val selected = transform?.invoke(original) ?: original as Subscription<SelectedState>
        selected.observe { _, new -> subscriber.newState(new) }
        subscriptions.add(Entry(subscriber, original))
        original.newValues(null, state)
    }

    fun <SelectedState> unsubscribe(subscriber: StoreSubscriber<SelectedState>) {
        subscriptions.removeAll { it.subscriber === subscriber }
    }

    open fun dispatch(action: Action) = dispatchFunction(action)

    private fun defaultDispatch(action: Action) {
        check(!dispatching) { "Action dispatched while the reducer runs" }
        try {
            dispatching = true
            val newState = reducer(action, state)
            dispatching = false
            state = newState
        } finally {
            dispatching = false
        }
    }
}
