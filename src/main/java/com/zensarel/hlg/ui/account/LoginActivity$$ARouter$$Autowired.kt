/*
 * When ARouter injects a LoginActivity, this copies the enter_from intent extra into its enterFrom
 * field. The SerializationService is fetched first, but this path reads only a string.
 */
package com.zensarel.hlg.ui.account

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `LoginActivity$$ARouter$$Autowired` : ISyringe {

    @JvmField
    var serializationService: SerializationService? = null

    /**
     * Inject target
     */
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any target that is not a LoginActivity.
        val activity: LoginActivity = target as LoginActivity
        //param extra comes from intent with default value is the extra untouched when arrive here
        if (activity.intent.extras == null) {
            activity.enterFrom = activity.enterFrom
        } else {
            // getString falls back to the field's current value when the key is missing, so a
            // missing extra keeps "default".
            activity.enterFrom =
                activity.intent.extras!!.getString("enter_from", activity.enterFrom)
        }
    }
}
