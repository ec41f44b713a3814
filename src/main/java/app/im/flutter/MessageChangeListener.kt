/*
 * Relays changed IM messages to Flutter: the list size and its Gson JSON are logged, then the JSON
 * is sent as a {"messageList":[...]} string through the plugin's event sink when one is attached.
 */
package app.im.flutter

import app.imsdk.listener.MessageChangeCallback
import com.google.gson.Gson
import com.kwai.imsdk.msg.KwaiMsg
import app.reporting.util.Logger

class MessageChangeListener constructor(@JvmField val manager: IMPlugin)  : MessageChangeCallback(){
    override fun onMessageListChanged(type: Int, list: List<KwaiMsg>) {
        Logger.tag("IMManager").d("OnKwaiMessageChangeListener size=${list.size}")
        val c = Gson().toJson(list)
        Logger.tag("IMManager").d(c)
        manager.eventSink?.success("{\"messageList\":${c}}")
    }
}
