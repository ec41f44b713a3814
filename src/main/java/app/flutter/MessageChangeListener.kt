package app.flutter

import com.google.gson.Gson
import com.kwai.imsdk.msg.KwaiMsg
import app.im.flutter.IMPlugin
import app.imsdk.listener.MessageChangeCallback
import s.a.b_2

class MessageChangeListener (private val manager: IMPlugin) : MessageChangeCallback() {
    override fun onMessageListChanged(type: Int, list: List<KwaiMsg>) {
        b_2.a("IMManager").d("OnKwaiMessageChangeListener size=${list.size}")
        val msgJson = Gson().toJson(list)
        // Only the changed messages go out, with no hasMore flag; type is not sent.
        val finalJson = "{\"messageList\":${msgJson}}"
        manager.eventSink?.success(finalJson)
    }
}
