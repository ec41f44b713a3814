package lib.store

import org.rekotlin.StoreSubscriber

/** A store subscriber under a readable name: each new state arrives in onStateChanged. */
interface StateListener<S> : StoreSubscriber<S> {
    fun onStateChanged(state: S)

    override fun newState(state: S) = onStateChanged(state)
}
