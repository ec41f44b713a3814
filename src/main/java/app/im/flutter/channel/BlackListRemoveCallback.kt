package app.im.flutter.channel

import com.kwai.middleware.azeroth.utils.Callback
import io.flutter.plugin.common.MethodChannel

class BlackListRemoveCallback(val result: MethodChannel.Result): Callback<Boolean> {
    override fun onSuccess(data: Boolean) {
        result.success(mapOf("result" to data))

    }

    override fun onFailure(throwable: Throwable) {
        result.error("-1", "errorMsg", throwable.message)
    }
}
