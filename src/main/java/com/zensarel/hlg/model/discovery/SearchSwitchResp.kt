package com.zensarel.hlg.model.discovery

/** Whether search is switched on. */
data class SearchSwitchResp(
    val enabled: Boolean = false,
)
