/*
 * Uploads each selected image or video in list order and publishes the results on the view model.
 * Each success appends the returned path and the view model's type token for that media kind,
 * which keeps both lists index-aligned. Media of any other type are ignored.
 */
package app.feedback.viewmodel

import app.api.UploadApi
import com.kwai.video.clipkit.ClipKitUtils
import com.velbeno.gifshow.album.vm.viewdata.DataType
import kotlinx.coroutines.CoroutineScope

class UploadFileContinuation(private val viewModel: FeedbackViewModel) {

    suspend fun run(scope: CoroutineScope) {
        val uploadPaths = mutableListOf<String>()
        val uploadTokens = mutableListOf<String>()
        viewModel.selectedTags = arrayListOf()
        try {
            viewModel.selectedMedia.value?.let { mediaList ->
                for (i in mediaList.indices) {
                    val media = mediaList[i]
                    // A throwing upload adds neither entry, so three files with the second failing
                    // yield two paths and two tokens.
                    try {
                        when (media.dataType) {
                            DataType.IMAGE -> {
                                UploadApi.uploadImage(viewModel.getApplication(), media.path)
                                    .let { uploadPaths.add(it) }
                                uploadTokens.add(viewModel.imageType)
                            }

                            DataType.VIDEO -> {
                                viewModel.uploadFile(media.path, ClipKitUtils.createSessionId())
                                    .let { uploadPaths.add(it) }
                                uploadTokens.add(viewModel.videoType)
                            }
                            else -> {}
                        }
                    } catch (e: Exception) {
                        // 单个文件上传失败时跳过该文件
                    }
                }
            }
            viewModel.tags.value = uploadPaths
            viewModel.tagNames.value = uploadTokens
        } catch (t: Throwable) {
            viewModel.errorMessage.value = t.message
        }
    }
}
