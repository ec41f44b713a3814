/*
 * Copies the "from_route" and "refresh_enable" arguments onto a DetailFragment when ARouter
 * injects it, after fetching a SerializationService. The arguments bundle must be non-null, or the
 * !! calls throw.
 */
package com.zensarel.hlg.ui.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DetailFragment$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DetailFragment
        substitute.fromRoute = substitute.arguments!!.getString("from_route")
        substitute.refreshEnable = substitute.arguments!!.getBoolean("refresh_enable")
    }
}
