/*
 * Records the MMKV store version. When the stored current version differs from "3.7.2.3070200", it
 * saves the old value as the last version and writes the new one.
 */
package app.startup

import android.app.Application
import android.text.TextUtils
import app.base.LocalStore
import app.task.ContextTask

class MmkvMigrationInitializer : ContextTask<Application> {
  override fun execute(context: Application) {
    val store = LocalStore.KvStore.getMmkv()
    if(!TextUtils.equals(store.getString("mmkvCurrentVersion", ""), "3.7.2.3070200")){
      // 如果不属于正确版本
      store.putString("mmkvLastVersion",store.getString("mmkvCurrentVersion",""))
      store.putString("mmkvCurrentVersion","3.7.2.3070200")
    }
  }
}
