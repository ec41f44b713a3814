/*
 * Answers a Flutter loadMessage request once the SDK has loaded a page. It reads the conversation
 * from plugin.kwaiConversation at callback time.
 */
package app.im.flutter

import app.im.IMManager
import app.im.LoadMessageListener
import app.reporting.util.Logger
import com.google.gson.Gson
import com.kwai.imsdk.msg.KwaiMsg
import io.flutter.plugin.common.MethodChannel

class LoadMessageCallback(
    private val plugin: IMPlugin,
    private val result: MethodChannel.Result
) : LoadMessageListener {

    /**
     * kwaiList is only counted for logging; the reply carries the full cached list for the
     * conversation.
     */
    override fun onMessagesLoaded(hasMore: Boolean, kwaiList: List<KwaiMsg>) {
        Logger.withTag("IMManager").d("delta:" + kwaiList.size + " hasMore=" + hasMore)
        val messageList: List<KwaiMsg> =
            IMManager.kwaiIMManager.getCachedMessages(plugin.kwaiConversation)
        try {
            val messageJson = Gson().toJson(messageList)
            Logger.withTag("IMManager").d("一共" + messageList.size + "条数据")
            Logger.withTag("IMManager").d(messageJson)
            // Builds the reply by hand, for example {"hasMore":true,"messageList":[...]},
            // embedding Gson's array output without re-escaping it.
            result.success("{\"hasMore\":$hasMore,\"messageList\":$messageJson}")
        } catch (e: Exception) {
            e.printStackTrace()
            // If serialization fails, Dart receives a SERIALIZE_ERROR error instead of a success
            // reply.
            result.error("SERIALIZE_ERROR", e.message, null)
        }
    }

    override fun onError(errorCode: Int, errMsg: String) {
        result.error(errorCode.toString(), errMsg, errMsg)
    }
}
