package com.zensarel.hlg.base.push

import com.google.gson.annotations.SerializedName
import com.velbeno.gifshow.push.model.PushMessageData

/**
 * The app's push message: the push SDK's message plus the link a tap on it opens.
 */
class HlgPushMsgData : PushMessageData() {
    @SerializedName("uri")
    var uri: String? = null

    fun getHlgUri(): String? = uri
}
