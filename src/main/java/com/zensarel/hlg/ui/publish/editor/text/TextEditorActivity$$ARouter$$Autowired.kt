package com.zensarel.hlg.ui.publish.editor.text

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TextEditorActivity$$ARouter$$Autowired`: ISyringe {

    @JvmField var serializationService: SerializationService? = null
    /**
     * Inject target.
     *
     * @param target Target
     */
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if the target is not a TextEditorActivity.
        val substitute = target as TextEditorActivity
        // getStringExtra returns null for a missing extra, so the field keeps its current value then.
        substitute.epoxyId = substitute.intent.getStringExtra("epoxyId") ?: substitute.epoxyId
        substitute.enterRoute = substitute.intent.getStringExtra("enter_route") ?: substitute.enterRoute
    }
}
