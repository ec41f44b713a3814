/*
 * Answers a Flutter getConversationList request once the SDK finishes loading. On either outcome
 * it reports to ImStateReporter, then replies once on the stored result.
 */
package app.im.flutter

import app.im.IMManager
import app.im.ListCallback
import app.reporting.util.Logger
import app.metrics.ImStateReporter
import com.google.gson.Gson
import com.kwai.chat.sdk.signal.KwaiSignalManager
import com.kwai.imsdk.KwaiConversation
import com.zensarel.hlg.MainAppLike
import io.flutter.plugin.common.MethodChannel

class ConversationListCallback(
    private val category: Int,
    private val result: MethodChannel.Result
) : ListCallback<List<KwaiConversation>>() {

    override fun onError(errorCode: Int, errMsg: String) {
        // The error text is passed both as the message and as the details.
        result.error(errorCode.toString(), errMsg, errMsg)
        ImStateReporter.reportConversationList(
            "error",
            0,
            errMsg,
            MainAppLike.appContext
        )
    }

    override fun onSuccess(list: List<KwaiConversation>?) {
        Logger.withTag("IMManager").d("loadMoreConversationList " + list?.size)
        Logger.withTag("IMManager").d("userId: " + KwaiSignalManager.getInstance().clientUserInfo.userId)
        ImStateReporter.reportConversationList(
            "success",
            list?.size ?: 0,
            "",
            MainAppLike.appContext
        )
        // The reply is the SDK's whole cached conversation list for this category as JSON, not the
        // list argument, which is only counted for logging and reporting.
        val data =
            Gson().toJson(IMManager.kwaiIMManager.getCachedConversations(category))
        Logger.withTag("IMManager").d(data)
        result.success(data)
    }
}
