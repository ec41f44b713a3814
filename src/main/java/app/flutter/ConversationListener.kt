/*
 * Both change callbacks treat the changed conversations the same way. The list is serialized with
 * Gson into {"changedList":[...]}, sent on the manager's eventSink when one is set, and then
 * signalled to ConversationRepository; the state argument is unused.
 */
package app.flutter

import app.conversation.ConversationRepository
import com.google.gson.Gson
import com.kwai.imsdk.KwaiConversation
import e.s.i.X

class ConversationListener(private val manager: IMManager) : X {
    override fun a(state: Int, changedList: List<KwaiConversation>) {
        val conversationJson = Gson().toJson(changedList)
        val finalJson = "{\"changedList\":${conversationJson}}"
        manager.eventSink?.success(finalJson)
        // A fresh Any() carries no data and only tells observers that conversations changed.
        ConversationRepository.instance.conversationChanged.setValue(Any())
    }

    override fun b(state: Int, changedList: List<KwaiConversation>) {
        val conversationJson = Gson().toJson(changedList)
        val finalJson = "{\"changedList\":${conversationJson}}"
        manager.eventSink?.success(finalJson)
        ConversationRepository.instance.conversationChanged.setValue(Any())
    }

}
