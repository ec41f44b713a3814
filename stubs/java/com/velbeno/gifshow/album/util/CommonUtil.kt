// Stand-in for the album SDK's common helpers over the app context: a string resource, the screen's long side.
package com.velbeno.gifshow.album.util

import com.velbeno.gifshow.album.impl.AlbumSdkInner

object CommonUtil {
  @JvmStatic
  fun string(resId: Int): String = AlbumSdkInner.appContext.getString(resId)

  @JvmStatic
  fun getScreenLongAxis(): Int = AlbumSdkInner.appContext.resources.displayMetrics.let { maxOf(it.widthPixels, it.heightPixels) }
}
