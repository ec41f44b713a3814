/*
 * Produces an item's final image. It loads a bitmap from the item's image uri, scales it down and
 * rotates it. It then writes it to the image store directory under the item id and records the
 * file uri, bitmap and size on the image model.
 */
package app.publish.flow

import android.net.Uri
import app.media.ImagePipeline2
import com.zensarel.hlg.model.publish.edit.PublishEditModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class PublishImageCoroutine(private val item: PublishEditModel, private val loader: TransListLoader, private val scope: CoroutineScope, private val taskList: List<Deferred<Unit>?>) {

    private suspend fun publishImage() {
        //生成final bitmap
        val pipe = ImagePipeline2.newPipeline().apply {
            setContext(loader.activity)
            // The !! throws if the item has no image model.
            loadBitmapFromUri(item.imageModel!!.uri)
        }
        // The value from countImages is applied as the rotation after scaling.
        val rotation = ImagePipeline2.countImages(item.imageModel!!.uri,loader.activity)
        pipe.scaleToMaxSize()
        pipe.rotate(rotation)
        // Without a bitmap, the method returns and the model is left unchanged.
        val bitmap = pipe.bitmap?:return

        item.imageModel?.let {
            val temp = ImagePipeline2.newPipeline().apply {
                setBitmap(bitmap)
            }
             temp.saveBitmapToFile(item.id,ImagePipeline2.getImageStoreDir(loader.activity)).also { file ->
                it.resultUri = Uri.fromFile(file)
            }
        }
        // Width and height are read after scaling and rotation, so they match the saved file.
        item.imageModel?.bitmap = bitmap
        item.imageModel?.width = bitmap.width
        item.imageModel?.height = bitmap.height
    }
}
