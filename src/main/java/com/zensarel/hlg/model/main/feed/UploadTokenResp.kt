package com.zensarel.hlg.model.main.feed

/** An upload token and the servers that accept it. */
data class UploadTokenResp(
    val token: String = "",
    val servers: List<Server> = emptyList(),
) {
    data class Server(
        val host: String = "",
        val port: Int = 0,
        val protocol: String = "",
    )
}
