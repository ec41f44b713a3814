// Stand-in for the web-view SDK's app config handler: the business pages' config (BizInfoDB rows) that the SDK fetches
// from its config server. None is fetched here, so the list stays as set (empty at start).
package com.kwai.yoda.hybrid

import com.kwai.yoda.hybrid.db.BizInfoDB

class AppConfigHandler {
    private val bizInfoList = mutableListOf<BizInfoDB>()

    internal fun getBizInfoList(): List<BizInfoDB> = synchronized(bizInfoList) { ArrayList(bizInfoList) }
}
