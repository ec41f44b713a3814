/*
 * Consumer that writes each Throwable it receives to the error log.
 */
package com.kwai.yoda.offline

import com.kwai.yoda.util.YodaLogUtil
import io.reactivex.functions.Consumer

object LocalPackageErrorLogger : Consumer<Throwable> {
  override fun accept(throwable: Throwable) {
    YodaLogUtil.e(throwable)
  }
}
