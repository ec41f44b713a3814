/*
 * Copies the "user_id" extra into LikedActivity.userId. When the intent has no extras, or the key
 * is absent or null, userId keeps its value.
 */
package com.zensarel.hlg.ui.relation

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/** ARouter's injector for LikedActivity's @Autowired fields, as its annotation processor writes it. */
class `LikedActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as LikedActivity
        // Bundle.getString with a default already covers the missing key, and the extras null
        // check covers the missing bundle.
        target.userId = if (target.intent.extras == null) target.userId else target.intent.extras!!.getString("user_id", target.userId)
    }
}
