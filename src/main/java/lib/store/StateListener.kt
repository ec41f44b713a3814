package lib.store

import o.d.j_2

/** A store subscriber under a readable name: each new state arrives in onStateChanged. */
interface StateListener<S> : j_2<S> {
    fun onStateChanged(state: S)

    override fun a(state: S) = onStateChanged(state)
}
