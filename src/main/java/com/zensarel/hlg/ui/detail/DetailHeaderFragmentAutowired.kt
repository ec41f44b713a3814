/*
 * Fills a DetailHeaderFragment's "feed" and "position" fields from its arguments Bundle. It parses
 * feed from a string through the router's SerializationService.
 */
package com.zensarel.hlg.ui.detail

import app.main.core.ui.detail.FeedTypeToken
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DetailHeaderFragment$$ARouter$$Autowired` : ISyringe {

    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DetailHeaderFragment

        val serializationService = this.serializationService
        // Without a serialization service, feed keeps its current value; position is still read.
        if (serializationService != null) {
            substitute.feed = serializationService.parseObject(
                substitute.arguments!!.getString("feed"),
                FeedTypeToken(this).type
            )
        }

        // The !! throws if the fragment has no arguments Bundle; a missing "position" key yields
        // 0.
        substitute.pos = substitute.arguments!!.getInt("position")
    }
}
