package com.zensarel.hlg.ui.rank.author

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/** Fills the tab's `tabId` from its route arguments (`/app/rank/author/all`), as ARouter's `inject` asks of this class. */
class `AuthorRankFragment$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as AuthorRankFragment
        substitute.tabId = substitute.arguments?.getString("tabId", substitute.tabId) ?: substitute.tabId
    }
}
