// Stand-in for the album SDK's album (folder) index: built from the media a load passes through, one album a folder,
// newest first as met, after the default album that holds everything.
package com.velbeno.gifshow.album.repo

import android.content.Context
import com.velbeno.gifshow.models.QAlbum
import com.velbeno.gifshow.models.QMedia
import java.io.File

class QAlbumRepository(val context: Context) {
  private val building = HashMap<Int, LinkedHashMap<String, QAlbum>>()
  private val albums = HashMap<Int, List<QAlbum>>()
  private val default = QAlbum("", "", null)

  @Synchronized
  fun start(type: Int) {
    building[type] = LinkedHashMap()
  }

  @Synchronized
  fun fromMedia(type: Int, media: QMedia?) {
    val dir = media?.path?.let { File(it).parent } ?: return
    val album = building.getOrPut(type) { LinkedHashMap() }
      .getOrPut(dir) { QAlbum(File(dir).name, dir, media.path) }
    album.count++
  }

  @Synchronized
  fun finish(type: Int) {
    albums[type] = building.remove(type)?.values?.toList() ?: emptyList()
  }

  @Synchronized
  fun getAlbumList(type: Int): List<QAlbum> = albums[type] ?: emptyList()

  fun getDefaultAlbum(): QAlbum = default
}
