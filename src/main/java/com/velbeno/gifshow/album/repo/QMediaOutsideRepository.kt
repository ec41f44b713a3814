/*
 * Returns a copy of an externally set sourceList, calling the handler after each item; a null
 * sourceList yields an empty list.
 */
package com.velbeno.gifshow.album.repo

import com.velbeno.gifshow.models.QMedia

class QMediaOutsideRepository {

  var sourceList : List<QMedia>? = null

  fun loadMediaList(onMediaLoadedHandler: ((MutableList<QMedia>, QMedia?) -> Unit)? = null): List<QMedia> {
    val list = ArrayList<QMedia>()
    sourceList?.forEach {
      list.add(it)
      onMediaLoadedHandler?.invoke(list, it)
    }
    return list
  }
}
