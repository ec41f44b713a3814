package com.zensarel.hlg.model.feedback

/** The result of a charge: success, or a message saying why not. */
data class ChargeResultResp(
    val isSuccess: Boolean = false,
    val message: String? = null,
)
