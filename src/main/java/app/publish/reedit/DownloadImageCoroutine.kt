/*
 * Downloads one image, copies it to the edit path for its index, and stores the copy in that
 * index's slot of the shared array.
 */
package app.publish.reedit

import androidx.fragment.app.FragmentActivity
import app.media.ImagePipeline
import app.util.ImageDownloader
import com.zensarel.hlg.model.media.ImageInfo
import java.io.File

fun DownloadImageCoroutine(
    activity: FragmentActivity,
    imageInfo: ImageInfo,
    index: Int,
    files: Array<File?>
) {

    val imageFile = ImageDownloader.download(
        context = activity,
        url = imageInfo.url
    )
        ?: throw RuntimeException("download failed")
    val targetImagePath = ImagePipeline.getEditImagePath(
        activity,
        index
    )
    val targetFile = File(targetImagePath)
    // copyTo does not overwrite here, so an existing target file throws.
    imageFile.copyTo(targetFile)
    files[index] = targetFile
}
