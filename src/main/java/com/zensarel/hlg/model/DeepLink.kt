package com.zensarel.hlg.model

/** A deep link passed in by a share: the address to open. */
data class DeepLink(
    val url: String? = null,
)
