package com.zensarel.hlg.model.publish.edit

import android.graphics.Bitmap
import android.net.Uri
import com.zensarel.hlg.model.tagsearch.TagSticker
import java.io.File

/** An image in the editor: the picked image, its size, rotation and tag stickers. */
data class PublishEditImageModel(
    var imageUri: Uri? = null,
    val name: String? = null,
    var imageFile: File? = null,
    var height: Int = 0,
    var width: Int = 0,
    val stickers: List<TagSticker>? = null,
    var rotation: Float = 0f,
    /** 1 when the image is the post's cover. */
    val coverFlag: Int = 0,
    /** The text the image editor puts on the image's label. */
    val text: String? = null,
    /** The decoded image while the editor or upload holds it (kept by copies); not saved. */
    @Transient
    var bitmap: Bitmap? = null,
) {
    val uri: Uri? get() = imageUri

    /** The image saved for upload, upright and scaled (the same file as imageFile). */
    var file: File?
        get() = imageFile
        set(value) { imageFile = value }

    /** The compressed copy that is uploaded, and the uploaded file's key once it is. */
    var compressedPath: String? = null
    var remotePath: String? = null

    /** The mark the image is sent with (none set). */
    var mark: String? = null
}
