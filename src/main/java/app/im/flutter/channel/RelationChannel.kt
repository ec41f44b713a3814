package app.im.flutter.channel

import com.kwai.middleware.artorias.KMAFriendManager
import com.kwai.middleware.artorias.db.entity.KMAContact
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/*
 * 关系相关
 */
object RelationChannel : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "addToBlackList" -> {
                try {
                    if (call.arguments is Map<*, *>) {
                        val arguments = call.arguments as Map<String, Any?>
                        val targetId = (arguments["targetId"] as String).toLong()
                        val bizId = "video"
                        KMAFriendManager.get(bizId).addToBlackList(targetId, null, BlackListAddCallback(result))
                    }
                }  catch (e: Exception) {
                    e.printStackTrace()
                    result.error("-2", "errorMsg", e.message)
                }
            }
            "removeFromBlackList" -> {
                try {
                    if (call.arguments is Map<*, *>) {
                        val arguments = call.arguments as Map<String, Any?>
                        val contact = KMAContact()
                        contact.targetId = (arguments["targetId"] as String).toLong()
                        contact.relationType = 7
                        KMAFriendManager.get("video").removeFromBlackList(contact,BlackListRemoveCallback(result))
                    }
                }  catch (e: Exception) {
                    e.printStackTrace()
                    result.error("-2", "errorMsg", e.message)
                }
            }
        }
    }
}
