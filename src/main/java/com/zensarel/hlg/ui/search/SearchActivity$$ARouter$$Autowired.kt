/*
 * Copies the "content" route argument from SearchActivity's intent extras into its content field,
 * after fetching ARouter's SerializationService for this class.
 */
package com.zensarel.hlg.ui.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SearchActivity$$ARouter$$Autowired` : ISyringe{
    @JvmField
    var serializationService: SerializationService? = null

    // Fills the @Autowired fields of SearchActivity from its intent extras
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SearchActivity
        // With no extras the field keeps its prior value, and getString also falls back to that
        // same value when the "content" key is missing.
        substitute.content = if (null == substitute.intent.extras) substitute.content else substitute.intent.extras!!.getString("content", substitute.content)
    }

}
