package e.a.a

import com.airbnb.epoxy.EpoxyModelWithHolder

/** Epoxy's EpoxyModelWithHolder under its obfuscated name: a(holder) binds, e(holder) unbinds, a(state, holder) gets visibility states. */
abstract class I<T : C> : EpoxyModelWithHolder<T>() {
    open fun a(holder: T) {}

    open fun e(holder: T) {}

    open fun a(visibilityState: Int, holder: T) {}

    override fun bind(holder: T) = a(holder)

    override fun unbind(holder: T) = e(holder)

    override fun onVisibilityStateChanged(visibilityState: Int, holder: T) = a(visibilityState, holder)
}

typealias H<T> = I<T>
