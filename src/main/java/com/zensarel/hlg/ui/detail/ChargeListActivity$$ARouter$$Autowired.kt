/*
 * Copies the "feed_item_id" extra from the intent that launched a ChargeListActivity into its
 * feedItemId field when ARouter injects it, after looking up ARouter's SerializationService.
 */
package com.zensarel.hlg.ui.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChargeListActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is null or is not a ChargeListActivity, before any field
        // is set.
        val activityTarget = target as ChargeListActivity
        // A missing extra leaves the field's empty-string initializer in place.
        activityTarget.feedItemId = activityTarget.intent.getStringExtra("feed_item_id") ?: activityTarget.feedItemId
    }
}
