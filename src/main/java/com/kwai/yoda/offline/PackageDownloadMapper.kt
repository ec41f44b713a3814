/*
 * Chooses the download path by package type: 1 downloads the full package, and 2 tries a patch
 * first. A shared flag records whether the result came from a patch. The success update reads that
 * flag, and any other type throws PARAMETER_ERROR.
 */
package com.kwai.yoda.offline

import com.kwai.yoda.YodaError
import com.kwai.yoda.offline.db.OfflinePackageItemDB
import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

class PackageDownloadMapper(private val handler: OfflinePackageHandler, private val item: OfflinePackageItemDB, private val isPatch: Ref.BooleanRef) : Function<OfflinePackageItemDB, Observable<OfflinePackageItemDB>> {
  override fun apply(t: OfflinePackageItemDB): Observable<OfflinePackageItemDB> {
    return when (item.packageType) {
      1 -> handler.downloadFullPackage(item).map {
        handler.updateOnDownloadSuccess(item, isPatch.element)
        item
      }
      2 -> {
        // Set before the patch attempt, so anything sharing this flag sees the patch path while it
        // runs.
        isPatch.element = true

        handler.downloadPatchPackage(item).onErrorResumeNext(Function {
          // 下载增量包失败的话，直接下载全量包
          isPatch.element = false
          handler.downloadFullPackage(item)
        }).map {
          handler.updateOnDownloadSuccess(item, isPatch.element)
          item
        }
      }
      else -> throw YodaError("PARAMETER_ERROR", "Unknown package type ${item.packageType}")
    }
  }
}
