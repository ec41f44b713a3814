package app.module.main.common.cache

import app.base.ImagePipeline2
import com.zensarel.hlg.MainAppLike

/** The files a post being edited leaves behind; dropped when the user leaves without saving. */
object PublishCache {
    fun clear() {
        ImagePipeline2.getPublishCacheDir(MainAppLike.context).deleteRecursively()
    }
}
