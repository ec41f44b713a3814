/*
 * Answers the web page's getCopyText bridge command by reading the clipboard text through the
 * hosting activity and returning it to the page's callback, together with a result code of 1. If
 * reading or replying throws, the error's message is rethrown as a YodaException with code 125002.
 */
package com.zensarel.hlg.ui.scheme.function

import androidx.fragment.app.FragmentActivity
import app.media.ClipboardHelper
import com.google.gson.annotations.SerializedName
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.bridge.YodaException
import com.kwai.yoda.function.FunctionResultParams
import com.kwai.yoda.function.YodaBridgeFunction

class GetClipboardBridge(
    view: YodaBaseWebView?,
    val fragmentActivity: FragmentActivity,
) : YodaBridgeFunction(view) {
    companion object {
        const val CMD = "getCopyText"
    }

    override fun handler(
        nameSpace: String?,
        command: String?,
        params: String?,
        callbackId: String?,
    ) {
        try {
            val clipboardText = ClipboardHelper.getClipboardText(fragmentActivity)

            val result =
                CopyResultParams().apply {
                    mResult = 1
                    copyText = clipboardText
                }

            // The error argument is null because this path only runs after the clipboard read
            // succeeded.
            callBackFunction(result, nameSpace, command, null, callbackId)
        } catch (e: Exception) {
            throw YodaException(
                125002,
                e.message
            )
        }
    }

    private class CopyResultParams : FunctionResultParams() {
        /**
         * Fixes the JSON key the page receives as copyText.
         */
        @SerializedName("copyText")
        var copyText: String = ""
    }
}
