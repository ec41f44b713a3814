// Stand-in for the album SDK's media helpers: a picked photo's item by its path, and deleting an item's file
// (and its media store row).
package com.velbeno.gifshow.album.repo

import android.content.Context
import android.provider.MediaStore
import com.velbeno.gifshow.models.QMedia
import java.io.File

/** The image item of a file (a photo just taken), dated by the file. */
val String.photoByPath: QMedia
  get() {
    val file = File(this)
    val modified = file.lastModified() / 1000
    return QMedia(modified, this, 0, file.length(), modified, modified, QMedia.TYPE_IMAGE)
  }

fun deleteQMedia(context: Context, media: QMedia): Boolean {
  val uri = if (media.isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
  context.contentResolver.delete(uri, MediaStore.MediaColumns.DATA + "=?", arrayOf(media.path))
  return File(media.path).delete()
}
