/*
 * Fills HashTagAddActivity's autowired fields from its intent. The CURRENT_HASH_TAG string is
 * parsed into a HashTag by the SerializationService fetched from ARouter. creation_id and
 * work_type are read directly, with each field's current value as the default.
 */
package com.zensarel.hlg.ui.publish.hashtag

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.hashtag.HashTag
import com.alibaba.android.arouter.facade.model.TypeWrapper

class `HashTagAddActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws ClassCastException here.
        val targetC = target as HashTagAddActivity
        // Without a serialization service, hashTag is left unchanged.
        if (null != serializationService) {
            targetC.hashTag = serializationService!!.parseObject<HashTag>(
                targetC.intent.getStringExtra("CURRENT_HASH_TAG"),
                object : TypeWrapper<HashTag>() {}.type
            )
        }
        // When the intent has no extras at all, creationId keeps its current value.
        targetC.creationId = targetC.intent.extras?.getString("creation_id", targetC.creationId) ?: targetC.creationId
        targetC.workType = targetC.intent.getIntExtra("work_type", targetC.workType)
    }
}
