/*
 * Fills FollowFragment's routed fields from its arguments Bundle when ARouter injects the fragment
 * in onCreate. The tab arrives as a serialized string and is parsed by ARouter's
 * SerializationService, while padding and title are read directly.
 */
package com.zensarel.hlg.ui.main.content.feed.follow

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.main.MainContainerTab

class `FollowFragment$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as FollowFragment
        val service = serializationService
        // The tab stays unset when no SerializationService is registered.
        if (service != null) {
            substitute.mainContainerTab = service.parseObject(
                substitute.arguments!!.getString("main_container_tab"),
                object : TypeWrapper<MainContainerTab?>() {}.type
            )
        }
        // arguments!! throws if the fragment has no arguments. A missing key gives 0 and false, so
        // the padding falls back to the default.
        substitute.topPadding = substitute.arguments!!.getInt("top_padding")
        substitute.showTitle = substitute.arguments!!.getBoolean("show_title")
    }
}
