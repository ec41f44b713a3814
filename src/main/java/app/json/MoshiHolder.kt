package app.json

import e.y.a.N

object MoshiHolder {
    /**
     * Built once on first access; lazy() synchronizes by default, so concurrent callers share one
     * instance.
     */
    private val moshiLazy = lazy(MoshiBuilder)

    fun getMoshi() = resolveMoshi()

    private fun resolveMoshi(): N {
        return moshiLazy.value
    }
}
