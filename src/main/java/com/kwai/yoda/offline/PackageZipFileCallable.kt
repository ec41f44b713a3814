/*
 * Computes a record's zip file location from the handler's zip folder and a name derived from the
 * record's package URL and md5.
 */
package com.kwai.yoda.offline

import com.kwai.yoda.offline.db.OfflinePackageItemDB
import java.io.File
import java.util.concurrent.Callable

/**
 * 获取离线包的目标文件对象
 */
class PackageZipFileCallable(private val item: OfflinePackageItemDB) : Callable<File> {
  override fun call(): File {
    return File(OfflinePackageHandler.packageZipFolder, OfflinePackageHandler.getZipFilename(item.packageUrl, item.md5))
  }
}
