/*
 * Uploads each edit model's media for a publish. Images are rebuilt from their uri when the local
 * file is missing, then uploaded and given their url and index. Videos are uploaded through the
 * service only while the craft has no upload token, and other types are skipped. Each model runs
 * inside runCatching, and a failure cancels the calling scope and shows the release toast with the
 * craft and session ids.
 */
package app.publish.flow

import app.api.UploadApi
import app.media.ImagePipeline2
import app.model.craft.CreationInfo
import com.zensarel.hlg.model.publish.edit.PublishEditModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ProfileViewModel(
    val list: List<PublishEditModel>,
    val coroutine: PublishCoroutine,
    val craft: CreationInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        list.forEach { model ->
            runCatching {
                if (model.type == 1) {
                    // 图片：本地文件不存在时重新生成，然后上传
                    val pic = model.imageModel!!
                    // True when the file is null or points to a missing file; an existing file is
                    // uploaded as is.
                    if (pic.file?.exists() == false || pic.file == null) {
                        pic.also {
                            it.file =
                                ImagePipeline2.cacheDirs.newPipeline().apply {
                                    setContext(coroutine.service);
                                    loadBitmapFromUri(it.uri);
                                    scaleToMaxSize();
                                    rotate(
                                        ImagePipeline2.cacheDirs.countImages(
                                            it.uri,
                                            coroutine.service
                                        )
                                    )
                                }.saveBitmapToFile(
                                    model.id,
                                    ImagePipeline2.cacheDirs.getPublishCacheDir(coroutine.service)
                                )
                        }
                    }
                    // If the file is still null, nothing is uploaded and url stays unchanged.
                    pic.file?.absolutePath?.let {
                        val url = UploadApi.uploadImage(coroutine.service, it)
                        pic.url = url
                        pic.index = model.imageModel?.position ?: 0
                    }
                } else if (model.type == 2) {
                    // 视频：尚未上传时才上传
                    if (craft.uploadToken.isNullOrEmpty()) {
                        coroutine.service.apply {
                            uploadMedia(
                                model,
                                coroutine.sessionId,
                                craft.videoPath, craft.videoDuration, coroutine.toSave
                            )
                        }
                    }
                }
            }.onFailure {
                // 出错时取消当前作用域并通知发布失败
                p1.cancel("publish_error", it)
                coroutine.service.showReleaseToast(
                    coroutine.craftId,
                    coroutine.sessionId,
                    coroutine.isDraft,
                    craft
                )
            }
        }
    }
}
