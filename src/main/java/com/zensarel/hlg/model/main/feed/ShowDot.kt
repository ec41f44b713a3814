package com.zensarel.hlg.model.main.feed

/** Whether the follow tab shows its red dot. */
data class ShowDot(
    val show: Boolean = false,
)
