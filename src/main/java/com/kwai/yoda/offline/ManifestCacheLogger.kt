/*
 * Consumer that logs one fixed line about adding the manifest to the cache for each Unit.
 */
package com.kwai.yoda.offline

import com.kwai.yoda.util.YodaLogUtil
import io.reactivex.functions.Consumer

object ManifestCacheLogger : Consumer<Unit> {

  override fun accept(t: Unit) {
    YodaLogUtil.i("Add manifest to cache.")
  }
}
