package com.zensarel.hlg.model.openApi.token

/** The answer to a token request: code 0 and the token, or a message. */
data class GetTokenResp(
    val code: Int? = null,
    val msg: String? = null,
    val data: TokenServiceRespModel? = null,
) {
    val message: String? get() = msg
    val tokenData: TokenServiceRespModel? get() = data
}
