/*
 * Answers one Flutter method call with the outcome of a message load. On success it replies with
 * {"hasMore":...,"messageList":[...]} built from the repository cache for manager.id. On failure
 * it replies with an error, so each path sends exactly one reply.
 */
package app.flutter

import app.conversation.ConversationRepository
import com.google.gson.Gson
import com.kwai.imsdk.msg.KwaiMsg
import e.s.i.K
import io.flutter.plugin.common.MethodChannel
import timber.log.Timber

class MessageFetchCallback (private val manager: IMManager,
                            private val result: MethodChannel.Result): K{
    override fun a(hasMore: Boolean, kwaiList: List<KwaiMsg>) {
        Timber.tag("IMManager").d("delta:${kwaiList.size} hasMore=$hasMore")
        // the reply carries the manager's current message list, not the loaded delta
        val messages = ConversationRepository.instance.messageCache.getMessages(manager.id)
        try {
            val msgJson = Gson().toJson(messages)
            val finalJson = "{\"hasMore\":$hasMore,\"messageList\":${msgJson}}"
            result.success(finalJson)
        } catch (e: Exception) {
            e.printStackTrace()
            result.error("SERIALIZE_ERROR", e.message, null)
        }
    }

    override fun onError(errorCode: Int, errMsg: String) {
        // The numeric code becomes the string code, and errMsg fills both message and details.
        result.error(errorCode.toString(), errMsg, errMsg)
    }
}
