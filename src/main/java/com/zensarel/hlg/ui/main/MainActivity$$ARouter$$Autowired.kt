/*
 * Runs when ARouter injects into a MainActivity: it looks up the SerializationService and copies
 * the "sub_page" extra into subPager.
 */
package com.zensarel.hlg.ui.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MainActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MainActivity
        val bundle = substitute.intent.extras

        // If there are no extras, or the key is missing, subPager keeps its current value.
        substitute.subPager = (if (bundle == null) substitute.subPager else bundle.getString("sub_page", substitute.subPager))
    }
}
