/*
 * Fills a LinkEditorActivity's fields from its launch intent extras when ARouter calls inject.
 */
package com.zensarel.hlg.ui.publish.editor.link

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LinkEditorActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // Any argument that is not a LinkEditorActivity throws ClassCastException here.
        val target = `object` as LinkEditorActivity
        target.epoxyId = target.intent.getStringExtra("epoxyId")
        // A missing extra leaves the current field value unchanged, while a missing epoxyId sets
        // that field to null.
        target.direction = target.intent.getIntExtra("direction", target.direction)
        target.index = target.intent.getIntExtra("cardIndex", target.index)
    }
}
