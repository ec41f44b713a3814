/*
 * Consumer that writes each Throwable it receives to the error log.
 */
package com.kwai.yoda.offline

import com.kwai.yoda.util.YodaLogUtil
import io.reactivex.functions.Consumer

object ClearErrorLogger : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    YodaLogUtil.e(e)
  }
}
