// Stand-in for the web-view SDK's patch download step: fetches a package's patch next to the package zips and pairs
// the old zip with it (through the tree's PatchCostTimeMapper, which records the download time on the row).
package com.kwai.yoda.offline

import com.kwai.yoda.offline.db.OfflinePackageItemDB
import com.kwai.yoda.offline.db.OfflinePackagePatchItemDB
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.File

class PatchDownloadMapper(private val handler: OfflinePackageHandler, val item: OfflinePackageItemDB) :
    Function<Pair<File, OfflinePackagePatchItemDB>, Observable<Pair<File, File>>> {
    override fun apply(pair: Pair<File, OfflinePackagePatchItemDB>): Observable<Pair<File, File>> {
        val target = File(OfflinePackageHandler.packageZipFolder,
            OfflinePackageHandler.getZipFilename(pair.second.packageUrl, pair.second.md5))
        return handler.downloadZipFile(pair.second.packageUrl, target.parentFile?.absolutePath ?: "", target.name, item.onlyWifi())
            .map(PatchCostTimeMapper(this, pair, target))
    }
}
