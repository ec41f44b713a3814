package app.setting.account

import com.kwai.middleware.authcore.api.BaseResponse

/** 授权后的绑定处理器 */
internal class AuthBindHandler(
    private val viewModel: AccountViewModel,
) : (String, BaseResponse) -> Unit {
    override fun invoke(appId: String, resp: BaseResponse) {
        // Forwards every successful authorization result unchanged to bindSnsToken.
        viewModel.bindSnsToken(appId, resp)
    }
}
