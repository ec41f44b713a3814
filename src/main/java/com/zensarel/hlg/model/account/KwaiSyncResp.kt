package com.zensarel.hlg.model.account

/** Whether the account sync is on. */
data class KwaiSyncResp(
    val syncStatus: Int? = null,
)
