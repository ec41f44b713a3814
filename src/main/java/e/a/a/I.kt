package e.a.a

import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * Epoxy's EpoxyModelWithHolder under its obfuscated name: a(holder) binds, e(holder) unbinds, a(state, holder) gets
 * visibility states and a(heightPercent, widthPercent, height, width, holder) visibility changes.
 */
abstract class I<T : C> : EpoxyModelWithHolder<T>() {
    open fun a(holder: T) {}

    open fun e(holder: T) {}

    open fun a(visibilityState: Int, holder: T) {}

    open fun a(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, holder: T) {}

    override fun bind(holder: T) = a(holder)

    override fun unbind(holder: T) = e(holder)

    override fun onVisibilityStateChanged(visibilityState: Int, holder: T) = a(visibilityState, holder)

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, holder: T) =
        a(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder)
}

typealias H<T> = I<T>
