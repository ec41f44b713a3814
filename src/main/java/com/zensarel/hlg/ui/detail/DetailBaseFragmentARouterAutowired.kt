/*
 * Fills a DetailBaseFragment's fields from its arguments bundle: a SerializationService found
 * through ARouter turns the "feed" string into a Feed, and "from_garneBex" is copied as a boolean.
 * Arguments must be set before inject runs.
 */
package com.zensarel.hlg.ui.detail

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.main.feed.Feed

class `DetailBaseFragment$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        // The service is looked up again on each call, and a null result leads to the logging
        // branch.
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other object type throws ClassCastException here.
        val substitute = `object` as DetailBaseFragment
        // feed
        serializationService?.also {
            substitute.feed = it.parseObject(
                substitute.arguments!!.getString("feed"),
                object : TypeWrapper<Feed>() {

                }.type
            )
        } ?: run {
            // Feed keeps its previous value in this case.
            Log.e(
                "ARouter::",
                "You want automatic inject the field 'feed' in class 'DetailBaseFragment' , then you should implement 'SerializationService' to support object auto inject!"
            )
        }
        // This runs whether or not feed was parsed, and an absent key yields false.
        substitute.fromGarneBex = substitute.arguments!!.getBoolean("from_garneBex")
    }
}
