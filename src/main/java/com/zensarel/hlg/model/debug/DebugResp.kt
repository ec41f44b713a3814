package com.zensarel.hlg.model.debug

/** What the server reports about itself to the debug dialog. */
data class DebugResp(
    val serverExtra: String? = null,
)
