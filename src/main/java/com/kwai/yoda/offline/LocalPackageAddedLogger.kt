/*
 * Consumer that logs the id and version of its local package info on each Unit.
 */
package com.kwai.yoda.offline

import com.kwai.yoda.offline.model.LocalOfflinePackageInfo
import com.kwai.yoda.util.YodaLogUtil
import io.reactivex.functions.Consumer

class LocalPackageAddedLogger(private val info: LocalOfflinePackageInfo) : Consumer<Unit> {

  override fun accept(t: Unit) {
    YodaLogUtil.i("Add local offline package ${info.hyId} - ${info.version}.")
  }
}
