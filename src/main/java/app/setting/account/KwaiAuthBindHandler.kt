package app.setting.account

import android.app.Activity
import com.kwai.middleware.authcore.api.BaseResponse

/** 快手授权后的绑定处理器 - 快手平台 */
internal class KwaiAuthBindHandler(
    private val viewModel: AccountViewModel,
    private val activity: Activity,
) : (String, BaseResponse) -> Unit {
    override fun invoke(appId: String, resp: BaseResponse) {
        // Passes isRetry (read as isKwai) = true, unlike AuthBindNoKwaiHandler, which leaves
        // bindSnsCode's default.
        viewModel.bindSnsCode(appId, resp, isRetry = true)
    }
}
