/*
 * Forwards IM conversation list changes to Flutter. Both callbacks ignore type, serialize the
 * changed conversations with Gson, log the JSON and push it through the plugin's event sink as a
 * {"changedList":[...]} string.
 */
package app.im.flutter

import app.imsdk.listener.ConversationChangeCallback
import com.google.gson.Gson
import com.kwai.imsdk.KwaiConversation
import app.reporting.util.Logger

class ConversationChangeListener constructor(@JvmField val manager: IMPlugin) : ConversationChangeCallback {
    override fun onConversationListChanged(type: Int, changedList: List<KwaiConversation>) {
        val c = Gson().toJson(changedList)
        Logger.tag("IMManager").d(c)
        // With no event sink attached, the safe call drops the event.
        manager.eventSink?.success("{\"changedList\":${c}}")
    }

    override fun onConversationListUpdated(type: Int, changedList: List<KwaiConversation>) {
        val c = Gson().toJson(changedList)
        Logger.tag("IMManager").d(c)
        manager.eventSink?.success("{\"changedList\":${c}}")
    }
}
