/*
 * Copies PhotoPublishProxyActivity's route arguments from its intent: hashTag and location through
 * ARouter's SerializationService, and enterSource as a plain string. The photo path array has no
 * @Autowired annotation, so it is not set here. If the service lookup returns null, both parsed
 * fields stay unchanged, which is the case the activity's own Moshi parsing then handles.
 */
package com.zensarel.hlg.ui.publish

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.poi.LocationItem
import com.alibaba.android.arouter.facade.model.TypeWrapper

class `PhotoPublishProxyActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: PhotoPublishProxyActivity = target as PhotoPublishProxyActivity
        // Whatever parseObject returns overwrites hashTag, so a null result leaves it null for the
        // Moshi fallback in onCreate.
        serializationService?.let {
            val hashTag: HashTag? = it.parseObject(
                substitute.intent.getStringExtra("model_hash_tag"),
                object : TypeWrapper<HashTag>() {}.type
            )
            substitute.hashTag = hashTag
        }
        serializationService?.let {
            val location: LocationItem? = it.parseObject(
                substitute.intent.getStringExtra("model_location"),
                object : TypeWrapper<LocationItem>() {}.type
            )
            substitute.location = location
        }
        // If the intent has no extras bundle, enterSource keeps its current value.
        substitute.enterSource = substitute.intent.extras?.getString(
            "enter_source",
            substitute.enterSource
        ) ?: substitute.enterSource
    }
}
