/*
 * Shows a share dialog from web page data. Params are parsed into a ShareUrlModel with Moshi and
 * the dialog opens on the constructor's activity. The page then receives 1 or 0 depending on
 * whether parsing produced a model.
 */
package com.zensarel.hlg.ui.scheme.function

import androidx.fragment.app.FragmentActivity
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.bridge.YodaException
import com.kwai.yoda.function.FunctionResultParams
import com.kwai.yoda.function.YodaBridgeFunction
import com.zensarel.hlg.model.share.ShareUrlModel
import app.json.MoshiHolder
import app.share.platform.ShareLauncher

class ShareUrlBridge(private val fragmentActivity: FragmentActivity) : YodaBridgeFunction() {
    override fun handler(
        webView: YodaBaseWebView?,
        nameSpace: String?,
        command: String?,
        params: String?,
        callbackId: String?
    ) {
        try {
            // Null params, or JSON that the adapter turns into null, leave model null. The dialog
            // is then skipped, but a reply with 0 is still sent.
            val model = params?.let {
                MoshiHolder.getMoshi().adapter(ShareUrlModel::class.java).fromJson(it)
            }
            model?.let {
                // The title fills both dialogTitle and title. The icon uses imageUrl, then logo,
                // and any missing text becomes an empty string.
                ShareLauncher.showShareDialog(
                    context = fragmentActivity,
                    dialogTitle = it.title.orEmpty(),
                    title = it.title.orEmpty(),
                    subTitle = it.content.orEmpty(),
                    shareUrl = it.shareUrl.orEmpty(),
                    iconUrl = (it.imageUrl ?: it.logo).orEmpty(),
                )
            }
            val functionResult = FunctionResultParams()
            // Success means the share parameters could be parsed.
            functionResult.mResult = if (model != null) 1 else 0
            callBackFunction(webView, functionResult, nameSpace, command, null, callbackId)
        } catch (e: Exception) {
            throw YodaException(125002, e.message)
        }
    }

    companion object
}
