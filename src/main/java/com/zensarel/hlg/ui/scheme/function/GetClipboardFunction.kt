/*
 * Returns the current clipboard text to the calling page. The handler reads it through
 * ClipboardHelper using the activity passed at construction, then replies with a CopyResultParams
 * marked as success.
 */
package com.zensarel.hlg.ui.scheme.function

import androidx.fragment.app.FragmentActivity
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.bridge.YodaException
import com.kwai.yoda.function.FunctionResultParams
import com.kwai.yoda.function.YodaBridgeFunction
import app.media.ClipboardHelper
import com.google.gson.annotations.SerializedName

class GetClipboardFunction(private val fragmentActivity: FragmentActivity) : YodaBridgeFunction() {
    private class CopyResultParams : FunctionResultParams() {
        /**
         * Starts as an empty string rather than null.
         */
        @SerializedName("copyText")
        var copyText: String = ""
    }

    override fun handler(
        webView: YodaBaseWebView?,
        nameSpace: String?,
        command: String?,
        params: String?,
        callbackId: String?
    ) {
        try {
            val clip = ClipboardHelper.getClipboardText(fragmentActivity)

            val copyResultParams = CopyResultParams()
            copyResultParams.mResult = 1
            copyResultParams.copyText = clip
            callBackFunction(webView, copyResultParams, nameSpace, command, null, callbackId)
        } catch (e: Exception) {
            // A failure while reading the clipboard reaches the bridge as a YodaException with
            // code 125002 instead of a reply.
            throw YodaException(125002, e.message)
        }
    }

    companion object
}
