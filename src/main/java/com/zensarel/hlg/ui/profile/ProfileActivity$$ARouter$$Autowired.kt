/*
 * Fills ProfileActivity's userId, tabId and tabName from the launching intent's extras when
 * ARouter injects it; with no extras, or no such key, each field keeps its current value.
 */
package com.zensarel.hlg.ui.profile

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ProfileActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other target.
        target as ProfileActivity
        target.userId = if (target.intent.extras == null) target.userId else target.intent.extras!!.getString("user_id", target.userId)
        target.tabId = if (target.intent.extras == null) target.tabId else target.intent.extras!!.getString("tab_id", target.tabId)
        target.tabName = if (target.intent.extras == null) target.tabName else target.intent.extras!!.getString("tab_name", target.tabName)
    }
}
