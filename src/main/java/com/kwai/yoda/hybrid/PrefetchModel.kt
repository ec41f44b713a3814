/*
 * Mutable holder of prefetch entries with their version and hyId.
 */
package com.kwai.yoda.hybrid

import com.kwai.yoda.model.PrefetchInfo

internal class PrefetchModel {
    @JvmField var data: List<PrefetchInfo>? = null
    @JvmField var version: Int = 0
    @JvmField var hyId: String = ""
}
