package com.zensarel.hlg.model.main.feed

/** The number on the red button; the toast shown on return to the foreground and the hint kept (PushHintInitializer). */
data class PushHintResp(
    val num: Int = 0,
    val toastFlag: Int? = null,
    val toastText: String? = null,
    val hintKey: String? = null,
    val hintValue: String? = null,
)
