package app.setting.account

import app.api.KwaiSyncApi

/** 获取快手同步状态 */
internal suspend fun fetchKwaiSyncStatus() = KwaiSyncApi.createApi().fetchUserConfigure()
