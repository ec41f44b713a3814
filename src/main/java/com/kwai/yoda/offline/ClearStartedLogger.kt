/*
 * Consumer that writes one fixed info line each time it receives Unit.
 */
package com.kwai.yoda.offline

import com.kwai.yoda.util.YodaLogUtil
import io.reactivex.functions.Consumer

object ClearStartedLogger : Consumer<Unit> {
  override fun accept(t: Unit) {
    YodaLogUtil.i("Clear offline package.")
  }
}
