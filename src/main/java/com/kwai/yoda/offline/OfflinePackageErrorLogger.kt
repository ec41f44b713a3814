/*
 * Consumer that sends each received Throwable to the error log.
 */
package com.kwai.yoda.offline

import com.kwai.yoda.util.YodaLogUtil
import io.reactivex.functions.Consumer

object OfflinePackageErrorLogger : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    YodaLogUtil.e(e)
  }
}
