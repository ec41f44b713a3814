package c.i.k

/**
 * The nested-scrolling child calls of androidx NestedScrollingChild3 under its obfuscated name: a(axes, type) starts a
 * nested scroll, a(type) stops it, a(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type,
 * consumed) dispatches a scroll.
 */
interface l_2 {
    fun a(axes: Int, type: Int): Boolean

    fun a(type: Int)

    fun a(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int, consumed: IntArray)
}
