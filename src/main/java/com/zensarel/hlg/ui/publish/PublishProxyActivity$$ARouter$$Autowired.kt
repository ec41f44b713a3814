/*
 * Fills the routed fields of a PublishProxyActivity from its launch intent. Its three object
 * fields arrive as serialized strings and are parsed by ARouter's SerializationService.
 * enter_source is read as a plain string.
 */
package com.zensarel.hlg.ui.publish

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.media.ImageInfo
import com.zensarel.hlg.model.poi.LocationItem

class `PublishProxyActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField var serializationService: SerializationService? = null

    /**
     * ARouter.getInstance().inject(this) in the activity's onCreate leads here. Any target that is
     * not a PublishProxyActivity fails the cast. If no SerializationService is found, the three
     * parsed fields keep their current values.
     */
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PublishProxyActivity
        serializationService?.let {
            // The anonymous TypeWrapper subclass keeps the generic argument, so the parser is
            // given the HashTag type rather than an erased one.
            substitute.hashTag = it.parseObject<HashTag>(
                substitute.intent.getStringExtra("model_hash_tag"), object : TypeWrapper<HashTag>() {}.type
            )
        }

        serializationService?.let {
            substitute.location = it.parseObject<LocationItem>(
                substitute.intent.getStringExtra("model_location"), object : TypeWrapper<LocationItem>() {}.type
            )
        }

        // The field's current value is the default, so a missing key or missing extras leaves
        // enterSource unchanged.
        substitute.enterSource = substitute.intent.extras?.getString("enter_source", substitute.enterSource) ?: substitute.enterSource

        serializationService?.let {
            substitute.videoCoverInfo = it.parseObject<ImageInfo>(
                substitute.intent.getStringExtra("video_cover_info"), object : TypeWrapper<ImageInfo>() {}.type
            )
        }
    }
}
