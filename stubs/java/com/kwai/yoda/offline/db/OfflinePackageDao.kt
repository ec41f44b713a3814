// Stand-in for the web-view SDK's offline package table: the rows kept by hyId while the app runs.
package com.kwai.yoda.offline.db

import java.util.concurrent.ConcurrentHashMap

class OfflinePackageDao {
    private val rows = ConcurrentHashMap<String, OfflinePackageItemDB>()

    fun insertOrReplace(item: OfflinePackageItemDB) {
        rows[item.hyId] = item
    }

    fun getByHyId(hyId: String): OfflinePackageItemDB? = rows[hyId]
}
