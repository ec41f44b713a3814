/*
 * Copies the "user_id" fragment argument into LikedFeedFragment.userId. userId keeps its value
 * when there is no arguments bundle or no such key.
 */
package com.zensarel.hlg.ui.relation

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/** ARouter's injector for LikedFeedFragment's @Autowired fields, as its annotation processor writes it. */
class `LikedFeedFragment$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as LikedFeedFragment
        // With null arguments the elvis falls back to the current userId.
        target.userId = target.arguments?.getString("user_id", target.userId) ?: target.userId
    }
}
