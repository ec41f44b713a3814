package app.im.flutter.channel

import com.kwai.middleware.artorias.KMAFriendManager
import com.kwai.middleware.azeroth.utils.Callback
import io.flutter.plugin.common.MethodChannel

class BlackListAddCallback(val result: MethodChannel.Result): Callback<Boolean> {
    override fun onSuccess(data: Boolean) {
        result.success(mapOf("result" to data))
        // 更新联系人列表
        KMAFriendManager.get("video").syncRelations()
    }

    override fun onFailure(throwable: Throwable) {
        result.error("-1", "errorMsg", throwable.message)
    }
}
