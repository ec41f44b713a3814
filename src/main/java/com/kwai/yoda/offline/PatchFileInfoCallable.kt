/*
 * Collects what a patch needs from a record: its old zip file and its patch item.
 */
package com.kwai.yoda.offline

import com.kwai.yoda.YodaError
import com.kwai.yoda.offline.db.OfflinePackageItemDB
import com.kwai.yoda.offline.db.OfflinePackagePatchItemDB
import java.io.File
import java.util.concurrent.Callable

/**
 * 获取patch所需的文件信息
 */
class PatchFileInfoCallable(private val item: OfflinePackageItemDB) : Callable<Pair<File, OfflinePackagePatchItemDB>> {
  override fun call(): Pair<File, OfflinePackagePatchItemDB> {
    val oldZip = File(item.oldZipFilepath)
    val patchItem = item.patch
    // An empty old path or a null patch throws PARAMETER_ERROR, so no patch step gets half the
    // input.
    if (item.oldZipFilepath.isEmpty() || patchItem == null) {
      throw YodaError("PARAMETER_ERROR", "The patch file info is null or empty.")
    }
    return Pair(oldZip, patchItem)
  }
}
