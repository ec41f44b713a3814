package com.zensarel.hlg.model.openApi.extra

/** An address handed out by the open API (e.g. where to upload an attachment). */
data class GetUrlResp(
    val code: Int? = null,
    val msg: String? = null,
    val data: String? = null,
) {
    val url: String? get() = data
}
