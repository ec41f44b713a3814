package com.zensarel.hlg.model

/** Whether to show the review window. */
data class PopReviewWindowResp(
    val show: Boolean = false,
)
