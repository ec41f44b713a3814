/*
 * Builds the Moshi instance on first use and returns that same instance afterwards.
 */
package app.json

import com.squareup.moshi.Moshi

object MoshiHolder {
    private val moshiLazy = lazy(MoshiBuilder)

    fun getMoshi() = resolveMoshi()

    private fun resolveMoshi(): Moshi {
        return moshiLazy.value
    }
}
