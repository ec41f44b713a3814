package com.zensarel.hlg.model.publish.edit

import android.graphics.Bitmap
import android.net.Uri
import com.zensarel.hlg.model.tagsearch.TagSticker
import java.io.File

/** An image in the editor: the picked image, its size, rotation and tag stickers. */
data class PublishEditImageModel(
    var imageUri: Uri? = null,
    val name: String? = null,
    val imageFile: File? = null,
    var height: Int = 0,
    var width: Int = 0,
    val stickers: List<TagSticker>? = null,
    val rotation: Float = 0f,
    /** 1 when the image is the post's cover. */
    val coverFlag: Int = 0,
) {
    val uri: Uri? get() = imageUri

    /** The decoded image while the editor or upload holds it; not saved. */
    @Transient
    var bitmap: Bitmap? = null
}
