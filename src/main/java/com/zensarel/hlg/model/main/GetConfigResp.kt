package com.zensarel.hlg.model.main

/** The app's switch config as key/value pairs. */
data class GetConfigResp(
    @get:JvmName("configMap")
    val config: Map<String, Any?> = emptyMap(),
) {
    fun getConfig() = config
}
