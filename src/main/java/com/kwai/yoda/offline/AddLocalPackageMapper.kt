/*
 * Wraps the store-and-report steps for a local package in an Observable. The callable saves the
 * record and, only when its status is exactly DOWNLOADED, adds manifest content built from the
 * package info. It then reports success or failure to the handler, always with the patch flag
 * false.
 */
package com.kwai.yoda.offline

import com.kwai.yoda.offline.db.ManifestItemDB
import com.kwai.yoda.offline.db.OfflinePackageItemDB
import com.kwai.yoda.offline.model.LocalOfflinePackageInfo
import com.kwai.yoda.util.YodaLogUtil
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * 添加本地离线包
 */
class AddLocalPackageMapper(private val handler: OfflinePackageHandler, private val info: LocalOfflinePackageInfo) : Function<OfflinePackageItemDB, Observable<Unit>> {
  override fun apply(item: OfflinePackageItemDB): Observable<Unit> {
    YodaLogUtil.i("Start to add local offline package ${info.hyId}.")

    return Observable.fromCallable {
      handler.packageDao.insertOrReplace(item)

      if (item.status == "DOWNLOADED") {
        handler.addManifestContent(ManifestItemDB.fromPackageInfo(info, handler.getManifestContentMap(info.hyId)))
      }
    }.doOnNext {
      handler.updateOnDownloadSuccess(item, false)
    }.doOnError {
      handler.updateOnDownloadFail(item, false, it)
    }
  }
}
