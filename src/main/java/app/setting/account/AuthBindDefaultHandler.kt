package app.setting.account

import com.kwai.middleware.authcore.api.BaseResponse

/** 授权后的绑定处理器 */
internal class AuthBindDefaultHandler(
    private val viewModel: AccountViewModel,
) : (String, BaseResponse) -> Unit {
    override fun invoke(appId: String, resp: BaseResponse) {
        // Same forwarding as AuthBindHandler: results go straight to bindSnsToken.
        viewModel.bindSnsToken(appId, resp)
    }
}
