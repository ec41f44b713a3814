/*
 * Copies the downloaded file's absolute path and size onto the record and returns that same record
 * object, changed in place.
 */
package com.kwai.yoda.offline

import com.kwai.middleware.skywalker.ext.fileSize
import com.kwai.yoda.offline.db.OfflinePackageItemDB
import io.reactivex.functions.Function
import java.io.File

/**
 * 全量包下载成功后，更新item
 */
class FullPackageFileMapper(private val item: OfflinePackageItemDB) : Function<File, OfflinePackageItemDB> {
  override fun apply(file: File): OfflinePackageItemDB {
    item.filepath = file.absolutePath
    item.size = file.fileSize()
    return item
  }
}
