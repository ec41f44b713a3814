/*
 * Startup task that registers vendor push initialisers, then Firebase, then initialises
 * KwaiPushManager with a PushConfig. The lite build registers Huawei, Xiaomi and Oppo; the full
 * build registers Xiaomi, Huawei, Oppo and Vivo. About five seconds later, on the main dispatcher,
 * it calls onApplicationCreate and sets up the home badge.
 */
package app.startup

import android.app.Application
import app.base.FeatureConfig
import e.F.push.PushConfig
import app.task.ContextTask
import com.kwai.middleware.firebase.FirebaseInitializer
import com.velbeno.gifshow.push.KwaiPushManager
import com.velbeno.gifshow.push.badge.KwaiHomeBadger
import com.velbeno.gifshow.push.huawei.HuaweiPushInitializer
import com.velbeno.gifshow.push.oppo.OppoPushInitializer
import com.velbeno.gifshow.push.vivo.VivoPushInitializer
import com.velbeno.gifshow.push.xiaomi.XiaomiPushInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PushInitTask : ContextTask<Application> {
    override fun execute(context: Application) {
        if (FeatureConfig.AppEnvironment.isLite()) {
            HuaweiPushInitializer.register()
            XiaomiPushInitializer.register()
            OppoPushInitializer.register()
        } else {
            XiaomiPushInitializer.register()
            HuaweiPushInitializer.register()
            OppoPushInitializer.register()
            VivoPushInitializer.register()
        }
        // 注册 Firebase
        FirebaseInitializer.register()
        // init runs synchronously here, before the delayed onApplicationCreate below.
        KwaiPushManager.getInstance()
            .init(PushConfig(context))
        // 延迟 5 秒后再通知推送 SDK 应用已创建，并初始化角标
        GlobalScope.launch(Dispatchers.Main) {
            delay(5000)
            KwaiPushManager.getInstance().onApplicationCreate(context)
            KwaiHomeBadger.initBadger(context)
        }
    }
}
