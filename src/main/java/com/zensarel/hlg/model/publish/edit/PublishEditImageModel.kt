package com.zensarel.hlg.model.publish.edit

import android.net.Uri
import com.zensarel.hlg.model.tagsearch.TagSticker
import java.io.File

/** An image in the editor: the picked image, its size, rotation and tag stickers. */
data class PublishEditImageModel(
    val imageUri: Uri? = null,
    val name: String? = null,
    val imageFile: File? = null,
    val height: Int = 0,
    val width: Int = 0,
    val stickers: List<TagSticker>? = null,
    val rotation: Float = 0f,
)
