/*
 * Gets an upload token for an item's video. A clip path is exported and uploaded first. If there
 * is none, or that step yields null, the plain video path is compressed and uploaded. Each route
 * is followed by transcodeFile. The token is stored on the item's video model.
 */
package app.publish.flow

import app.media.ImagePipeline
import app.util.ExceptionReporter
import com.zensarel.hlg.model.publish.edit.PublishEditModel
import com.zensarel.hlg.ui.publish.PublishService

class PublishVideoCoroutine(
    private val service: PublishService, private val item: PublishEditModel, private val sessionId: String, private val postClipType: Int, private val creationId: String?, private val toSave: Boolean
) {
    private suspend fun publishVideo() {
        val config = service.fetchUploadSignature()
        // Despite its name, this is the video model itself; the !! throws when the item has none.
        var token = item.videoModel!!
        var videoToken: String? = null
        val clipPath = item.videoModel?.clipPath
        if (!clipPath.isNullOrEmpty()) {
            val exportPath = ImagePipeline.getVideoFilePath(service)
            videoToken = service.exportAndUpload(sessionId, clipPath, config, exportPath, postClipType)
            service.transcodeFile(creationId, exportPath)
        }
        // Also reached when the clip export returned a null token.
        if (videoToken == null) {
            val videoPath = item.videoModel?.videoPath
            if(!videoPath.isNullOrEmpty()){
                val exportPath = ImagePipeline.getVideoFilePath(service)
                videoToken = service.compressAndUpload(sessionId,videoPath,config,postClipType,toSave)
                service.transcodeFile(creationId,exportPath)
            }
        }
        videoToken?.let {
            token.uploadToken = it
        } ?: let {
            ExceptionReporter.report(RuntimeException("no token publish video"))
            token.uploadToken = ""
        }
    }
}
