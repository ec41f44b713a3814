package app.media

import android.content.Context

/** Creates the image cache folders ahead of their first use. */
fun prewarmCache(context: Context) {
    ImagePipeline2.getPublishCacheDir(context)
    ImagePipeline2.getShareCacheDir(context)
    ImagePipeline2.getImageStoreDir(context)
}
