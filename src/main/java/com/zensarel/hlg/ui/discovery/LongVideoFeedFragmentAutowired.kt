/*
 * Copies the tab_id and tab_name string arguments into a LongVideoFeedFragment when ARouter
 * injects it.
 */
package com.zensarel.hlg.ui.discovery

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the class name "<target>$$ARouter$$Autowired".
class `LongVideoFeedFragment$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws for any other type, and arguments!! throws when the fragment has no
        // arguments; a missing key just gives null.
        val substitute = `object` as LongVideoFeedFragment
        substitute.tabId = substitute.arguments!!.getString("tab_id")
        substitute.tabName = substitute.arguments!!.getString("tab_name")
    }
}
