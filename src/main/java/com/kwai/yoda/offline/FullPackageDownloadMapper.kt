/*
 * Downloads a full package into the given target file. It first removes the old zip, then has the
 * handler download the package URL into the target's folder and name. Results move to the offline
 * scheduler.
 */
package com.kwai.yoda.offline

import com.kwai.middleware.skywalker.ext.clear
import com.kwai.yoda.offline.db.OfflinePackageItemDB
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.File

/**
 * 下载全量包
 */
class FullPackageDownloadMapper(private val handler: OfflinePackageHandler, private val item: OfflinePackageItemDB) : Function<File, Observable<File>> {
  override fun apply(targetFile: File): Observable<File> {
    // 全量包直接删除旧文件即可
    File(item.oldZipFilepath).clear()

    return handler.downloadZipFile(
        item.packageUrl,
        targetFile.parentFile?.absolutePath ?: "",
        targetFile.name,
        item.onlyWifi()
    ).observeOn(handler.mOfflineSchedulers).map {
      // The download emits a cost time, which is stored on the record before the target file
      // passes on.
      item.downloadCostTime = it
      targetFile
    }
  }
}
