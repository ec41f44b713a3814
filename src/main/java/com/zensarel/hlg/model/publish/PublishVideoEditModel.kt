package com.zensarel.hlg.model.publish

import android.net.Uri
import com.zensarel.hlg.model.media.ImageInfo
import com.zensarel.hlg.model.media.VideoInfo

/** A video being published: the picked file, its local path, and once uploaded its video and cover info. */
data class PublishVideoEditModel(
    val videoUri: Uri? = null,
    val path: String? = null,
    val videoInfo: VideoInfo? = null,
    val coverInfo: ImageInfo? = null,
) {
    val uri: Uri? get() = videoUri
}
