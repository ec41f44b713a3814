/*
 * Fills a PublishVideoActivity's fields from the extras of its launching intent. The edit model,
 * hash tag and location arrive as string extras, which the SerializationService fetched from
 * ARouter parses into typed objects. The other values are read directly as long, string or boolean
 * extras. If no service is found, each of the three object fields keeps its value and an error is
 * logged.
 */
package com.zensarel.hlg.ui.publish.video

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.model.publish.edit.PublishEditModel

class `PublishVideoActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws a ClassCastException if the target is any other type.
        val substitute = target as PublishVideoActivity
        if (serializationService != null) {
            // The anonymous TypeWrapper subclass carries the full target type to parseObject.
            substitute.publishVideoEditModel = serializationService!!.parseObject(
                substitute.intent.getStringExtra("video_model"),
                object : TypeWrapper<PublishEditModel>() {}.type
            )
        }
        else {
            Log.e("ARouter::", "You want automatic inject the field 'publishVideoEditModel' in class 'PublishVideoActivity' , then you should implement 'SerializationService' to support object auto inject!")
        }
        if (serializationService != null) {
            substitute.hashTag = serializationService!!.parseObject(
                substitute.intent.getStringExtra("model_hash_tag"),
                object : TypeWrapper<HashTag>() {}.type
            )
        }
        else {
            Log.e("ARouter::", "You want automatic inject the field 'hashTag' in class 'PublishVideoActivity' , then you should implement 'SerializationService' to support object auto inject!")
        }
        if (serializationService != null) {
            substitute.location = serializationService!!.parseObject(
                substitute.intent.getStringExtra("model_location"),
                object : TypeWrapper<LocationItem>() {}.type
            )
        }
        else {
            Log.e("ARouter::", "You want automatic inject the field 'location' in class 'PublishVideoActivity' , then you should implement 'SerializationService' to support object auto inject!")
        }
        // The current field value is the default, so a missing CRAFT_ID or is_draft extra leaves
        // craftId or isDraft unchanged.
        substitute.craftId = substitute.intent.getLongExtra("CRAFT_ID", substitute.craftId)
        // String extras have no default, so an absent creation_id or cover sets the field to null.
        substitute.creationId = substitute.intent.getStringExtra("creation_id")
        substitute.isDraft = substitute.intent.getBooleanExtra("is_draft", substitute.isDraft)
        substitute.cover = substitute.intent.getStringExtra("cover")
    }
}
