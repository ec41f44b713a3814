/*
 * Sends every message-list change to Flutter as {"messageList":[...]}, serialized with Gson, on
 * the IMPlugin's eventSink. The type argument is only ignored, and nothing is sent while no sink
 * is set.
 */
package app.flutter

import com.google.gson.Gson
import com.kwai.imsdk.msg.KwaiMsg
import app.im.flutter.IMPlugin
import app.imsdk.listener.MessageChangeCallback
import timber.log.Timber

class MessageChangeListener (private val manager: IMPlugin) : MessageChangeCallback() {
    override fun onMessageListChanged(type: Int, list: List<KwaiMsg>) {
        Timber.tag("IMManager").d("OnKwaiMessageChangeListener size=${list.size}")
        val msgJson = Gson().toJson(list)
        val finalJson = "{\"messageList\":${msgJson}}"
        manager.eventSink?.success(finalJson)
    }
}
