package com.zensarel.hlg.model.main.feed

/** The number on the red button. */
data class PushHintResp(
    val num: Int = 0,
)
