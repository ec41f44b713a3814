package app.setting.account

import com.kwai.middleware.authcore.api.BaseResponse

/** 授权后的绑定处理器 */
internal class AuthBindNoKwaiHandler(
    private val viewModel: AccountViewModel,
) : (String, BaseResponse) -> Unit {
    override fun invoke(appId: String, resp: BaseResponse) {
        // Leaves isRetry (read as isKwai) at bindSnsCode's default, unlike KwaiAuthBindHandler,
        // which passes true.
        viewModel.bindSnsCode(appId, resp)
    }
}
