package app.setting.account

import app.api.KwaiSyncApi

/** 更新快手同步状态 */
internal suspend fun updateKwaiSync(isSync: Boolean) =
    KwaiSyncApi.createApi().updateUserConfigure(
        mutableMapOf("syncStatus" to if (isSync) 1 else 0),
    )
