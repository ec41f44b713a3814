/*
 * Copies launch extras from an AlbumActivity's intent into its fields when inject is called with
 * that activity. The primitive extras fall back to the field's current value, and the string
 * extras are read directly. The two object fields are parsed from string extras through an ARouter
 * SerializationService that is looked up at the start of each inject call.
 */
package com.zensarel.hlg.ui.publish

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.poi.LocationItem

class `AlbumActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        // This is fetched before any object field is parsed. If it is null, hashTag and location
        // stay untouched and one error is logged for each of them.
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AlbumActivity
        // Passing the field itself as the default keeps its initial value when the extra is
        // missing.
        substitute.picMaxNum =
            substitute.intent.getIntExtra("PIC_MAX_NUM", substitute.picMaxNum)
        substitute.startIndex =
            substitute.intent.getIntExtra("START_INDEX", substitute.startIndex)
        substitute.selectVideo =
            substitute.intent.getBooleanExtra("SELECT_VIDEO", substitute.selectVideo)
        serializationService?.let {
            // The lambda yields Unit, so the logging branch runs only when no service was found.
            substitute.hashTag = it.parseObject(
                substitute.intent.getStringExtra("model_hash_tag"),
                object : TypeWrapper<HashTag>() {}.type
            ) as HashTag?
        } ?: Log.e(
            "ARouter::", """You want automatic inject the field 'hashTag' in class 'AlbumActivity' , """ +
                    "then you should implement 'SerializationService' to support object auto inject!"
        )
        serializationService?.let {
            substitute.location = it.parseObject(
                substitute.intent.getStringExtra("model_location"),
                object : TypeWrapper<LocationItem>() {}.type
            ) as LocationItem?
        } ?: Log.e(
            "ARouter::", """You want automatic inject the field 'location' in class 'AlbumActivity' , """ +
                    "then you should implement 'SerializationService' to support object auto inject!"
        )
        // getStringExtra gives null when the extra is absent, which replaces any earlier value.
        substitute.creationId = substitute.intent.getStringExtra("creation_id")
        substitute.craftId = substitute.intent.getLongExtra("CRAFT_ID", substitute.craftId)
        substitute.isDraft = substitute.intent.getBooleanExtra("is_draft",substitute.isDraft)
    }
}
