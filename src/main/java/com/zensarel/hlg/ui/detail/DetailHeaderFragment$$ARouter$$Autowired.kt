/*
 * Fills a DetailHeaderFragment's feed and pos fields from its arguments bundle when ARouter
 * injects it, parsing feed with the SerializationService that ARouter resolves and the type from
 * DetailHeaderFeedTypeToken.
 */
package com.zensarel.hlg.ui.detail

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import app.core.main.ui.detail.DetailHeaderFeedTypeToken

class `DetailHeaderFragment$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        // The service is looked up again on every inject call, and the result is stored in the
        // field.
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        `object` as DetailHeaderFragment
        val serializationService = this.serializationService
        if (serializationService != null) {
            `object`.feed = serializationService.parseObject(
                `object`.arguments!!.getString("feed"),
                DetailHeaderFeedTypeToken(this).type
            )
        } else {
            Log.e(
                "ARouter::",
                "You want automatic inject the field 'feed' in class 'DetailHeaderFragment' , then you should implement 'SerializationService' to support object auto inject!"
            )
        }
        // pos is read whether or not feed was parsed, and getInt gives 0 when "position" is
        // absent.
        `object`.pos = `object`.arguments!!.getInt("position")
    }
}
