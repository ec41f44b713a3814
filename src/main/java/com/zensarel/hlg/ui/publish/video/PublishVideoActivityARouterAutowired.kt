/*
 * Copies intent extras into PublishVideoActivity's @Autowired fields when ARouter.inject is
 * called. Object fields arrive as JSON strings and are parsed by ARouter's SerializationService.
 * Primitive and string fields keep their current value when the extra is absent.
 */
package com.zensarel.hlg.ui.publish.video

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.model.publish.edit.PublishEditModel

// ARouter looks this class up by name to inject the @Autowired fields
class `PublishVideoActivity$$ARouter$$Autowired` : ISyringe {

    var serializationService: SerializationService? = null

    /**
     * When no SerializationService is registered, the edit model, hashtag and location fields are
     * left untouched. An absent JSON extra is passed to parseObject as null.
     */
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as PublishVideoActivity
        serializationService?.let {
            activity.publishVideoEditModel = it.parseObject(
                activity.intent.getStringExtra("video_model"),
                object : TypeWrapper<PublishEditModel>() {}.type
            )
        }
        serializationService?.let {
            activity.hashTag = it.parseObject(
                activity.intent.getStringExtra("model_hash_tag"),
                object : TypeWrapper<HashTag>() {}.type
            )
        }
        serializationService?.let {
            activity.location = it.parseObject(
                activity.intent.getStringExtra("model_location"),
                object : TypeWrapper<LocationItem>() {}.type
            )
        }
        activity.enterCraftId = activity.intent.getLongExtra("CRAFT_ID", activity.enterCraftId)
        // Reads from extras only when the intent has a bundle, and getString then falls back to
        // the field's current value when the key is missing.
        activity.creationId = if (activity.intent.extras == null) activity.creationId
        else activity.intent.extras!!.getString("creation_id", activity.creationId)
        activity.isDraft = activity.intent.getBooleanExtra("is_draft", activity.isDraft)
        activity.videoCover = if (activity.intent.extras == null) activity.videoCover
        else activity.intent.extras!!.getString("cover", activity.videoCover)
    }
}
