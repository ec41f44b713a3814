// Stand-in for the album SDK's error texts of a selection, taken from the limit option's alerts.
package com.velbeno.gifshow.album.util

import com.velbeno.gifshow.album.AlbumLimitOption
import com.velbeno.gifshow.album.AlbumUiOption

class AlbumErrorInfo(limitOption: AlbumLimitOption, uiOption: AlbumUiOption) {
  var mErrorType = 0
  var mReachMaxCountStr: String? = limitOption.maxCountAlert
  var mNotReachSingleVideoMinDurationStr: String? = limitOption.minDurationPerVideoAlert
  var mSingleVideoReachMaxDurationStr: String? = limitOption.maxDurationPerVideoAlert
  var mReachMaxDurationStr: String? = null
  var mReachMaxSizeStr: String? = null
}
