package app.main.core.base

import com.zensarel.hlg.MainAppLike
import java.io.File

/**
 * Removes what the signed-out account left in the app's cache folder.
 */
class CacheCleaner {
    fun clear() {
        Thread { MainAppLike.app.cacheDir.listFiles()?.forEach(File::deleteRecursively) }.start()
    }

    companion object {
        val instance by lazy { CacheCleaner() }
    }
}
