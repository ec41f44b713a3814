/*
 * Stores the received download time on the parent mapper's record. Then it pairs the old file from
 * the input pair with the target file.
 */
package com.kwai.yoda.offline

import com.kwai.yoda.offline.db.OfflinePackagePatchItemDB
import io.reactivex.functions.Function
import java.io.File

class PatchCostTimeMapper(private val parent: PatchDownloadMapper, private val pair: Pair<File, OfflinePackagePatchItemDB>, private val targetFile: File) : Function<Long, Pair<File, File>> {
  override fun apply(t: Long): Pair<File, File> {
    parent.item.downloadCostTime = t
    return Pair(pair.first, targetFile)
  }
}
