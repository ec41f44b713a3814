/*
 * Fills SubRecommendActivity.mainContainerTab by reading the launch intent's string extra and
 * parsing it through ARouter's serialization service into a MainContainerTab, using the type
 * supplied by MainContainerTabTypeWrapper.
 */
package com.zensarel.hlg.ui.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.main.MainContainerTab
import app.client.core.ui.main.MainContainerTabTypeWrapper

class `SubRecommendActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        // The service is looked up again on every inject call and kept in the public field.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SubRecommendActivity
        val service = serializationService
        // Without a registered serialization service the field is left untouched, so it stays
        // null.
        if (service != null) {
            // The tab is passed as a JSON string extra and parsed back into the model
            substitute.mainContainerTab = service.parseObject<MainContainerTab>(
                substitute.intent.getStringExtra("main_container_tab"),
                MainContainerTabTypeWrapper(this).type
            )
        }
    }
}
