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
    /** The editor project of the video, exported before upload. */
    var projectPath: String? = null

    /** The editor SDK's key of the video, when it has no project file. */
    var sourceKey: String? = null

    /** The upload token of the exported video. */
    var uploadToken: String? = null

    val uri: Uri? get() = videoUri
}
