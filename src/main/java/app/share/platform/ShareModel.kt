package app.share.platform

import android.graphics.drawable.Drawable

// 通用的分享model
data class ShareModel(
     val tag: String, val  iconDes: String, val  icon: Drawable?,
     val shareBreatheModel:ShareBreatheModel ?= null
)
