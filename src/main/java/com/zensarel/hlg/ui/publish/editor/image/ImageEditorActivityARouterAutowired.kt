/*
 * Injects route extras into ImageEditorActivity: it looks up the serialization service, then sets
 * epoxyId, createId and onlyOpenEdit from the intent, keeping each field's current value when the
 * extra is missing.
 */
package com.zensarel.hlg.ui.publish.editor.image

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ImageEditorActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ImageEditorActivity
        // With no extras bundle the field is left as it is, and getString falls back to the
        // field's value for an absent key.
        substitute.epoxyId =
            if (substitute.intent.extras == null) substitute.epoxyId else substitute.intent.extras!!
                .getString("epoxyId", substitute.epoxyId)
        substitute.createId =
            if (substitute.intent.extras == null) substitute.createId else substitute.intent.extras!!
                .getString("create_id", substitute.createId)
        substitute.onlyOpenEdit =
            substitute.intent.getBooleanExtra("onlyOpenEdit", substitute.onlyOpenEdit)
    }
}
