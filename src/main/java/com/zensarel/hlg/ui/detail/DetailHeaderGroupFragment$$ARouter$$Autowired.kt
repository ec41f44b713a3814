/*
 * Fills DetailHeaderGroupFragment's feed when ARouter injects it, by parsing the "feed" argument
 * string with the SerializationService that ARouter finds and the type carried by FeedTypeToken.
 */
package com.zensarel.hlg.ui.detail

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import app.main.core.ui.detail.FeedTypeToken

class `DetailHeaderGroupFragment$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        `object` as DetailHeaderGroupFragment
        val serializationService = this.serializationService
        if (serializationService != null) {
            `object`.feed = serializationService.parseObject(
                `object`.arguments!!.getString("feed"),
                FeedTypeToken(this).type
            )
        } else {
            // Without a serialization service, only this error is logged, feed keeps its earlier
            // value, and no other field is set.
            Log.e(
                "ARouter::",
                "You want automatic inject the field 'feed' in class 'DetailHeaderGroupFragment' , then you should implement 'SerializationService' to support object auto inject!"
            )
        }
    }
}
