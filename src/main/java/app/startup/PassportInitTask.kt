/*
 * Startup task that sets up login. It initialises the passport Azeroth layer and Retrofit, then
 * the PassportManager with its config and an Azeroth-backed API service, then SSO with the
 * environment's key, and finally registers the WeChat, QQ and Weibo auth clients.
 */
package app.startup

import android.app.Application
import app.media.config.HlgRetrofitInitConfig
import app.task.ContextTask
import com.kwai.middleware.auth.qq.QQAuthClient
import com.kwai.middleware.auth.wechat.WechatAuthClient
import com.kwai.middleware.auth.weibo.WeiboAuthClient
import com.kwai.middleware.authcore.KwaiSSOManager
import com.velbeno.passport.PassportManager
import com.velbeno.passport.azeroth.PassportAzerothApiServiceImpl
import com.velbeno.passport.azeroth.PassportAzerothManager
import com.velbeno.retrofit.RetrofitManager
import app.base.FeatureConfig

class PassportInitTask : ContextTask<Application> {
    companion object {
    }

    override fun execute(context: Application) {
        PassportAzerothManager.getInstance().init(PassportAzerothConfig())
        RetrofitManager.getInstance().init(HlgRetrofitInitConfig(context))

        PassportManager.getInstance().init(PassportInitConfigImpl(context))
        // The API service is set after init, on the same PassportManager singleton.
        PassportManager.getInstance().setApiService(PassportAzerothApiServiceImpl())

        KwaiSSOManager.getInstance().init(context, FeatureConfig.AppEnvironment.ssoKey())

        WechatAuthClient.register()
        QQAuthClient.register()
        WeiboAuthClient.register()

        e.s.c.b_2.a()
    }
}
