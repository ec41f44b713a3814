/*
 * Turns a download error into an Observable that reports the failure to the handler and then emits
 * the same record, so the stream goes on instead of ending in error.
 */
package com.kwai.yoda.offline

import com.kwai.yoda.offline.db.OfflinePackageItemDB
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

class PackageDownloadErrorMapper(private val handler: OfflinePackageHandler, private val item: OfflinePackageItemDB, private val isPatch: Ref.BooleanRef) : Function<Throwable, ObservableSource<OfflinePackageItemDB>> {
  override fun apply(e: Throwable): Observable<OfflinePackageItemDB> {
    return Observable.fromCallable {
      // The patch flag is read when the callable runs, so it reflects the latest attempt.
      handler.updateOnDownloadFail(item, isPatch.element, e)
      item
    }
  }
}
