/*
 * Handles showDialog and showConversationDialog by parking the result on the owning DialogChannel
 * and posting "show" or "showConversation" to ImStateHolder.textLiveData; the answer comes later
 * from DialogObserver, and other method names get no reply.
 */
package app.flutter.channel

import app.im.flutter.ImStateHolder
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class DialogHandler(private val owner: DialogChannel) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "showDialog" -> {
                try {
                    // A second request before a count arrives replaces the parked result, and the
                    // earlier one then gets no answer from the observer.
                    owner.pendingResult = result
                    ImStateHolder.textLiveData.setValue("show");
                } catch (e: Exception) {
                    e.printStackTrace()
                    result.error("-2", "errorMsg", e.message)
                }
            }

            "showConversationDialog" -> {
                try {
                    owner.pendingResult = result
                    ImStateHolder.textLiveData.setValue("showConversation");
                } catch (e: Exception) {
                    e.printStackTrace()
                    result.error("-2", "errorMsg", e.message)
                }
            }
        }
    }
}
