/*
 * Predicate that keeps records whose status is anything other than exactly NONE.
 */
package com.kwai.yoda.offline

import com.kwai.yoda.offline.db.OfflinePackageItemDB
import io.reactivex.functions.Predicate

object NotNoneStatusFilter : Predicate<OfflinePackageItemDB> {
  override fun test(t: OfflinePackageItemDB): Boolean {
    return t.status != "NONE"
  }
}
