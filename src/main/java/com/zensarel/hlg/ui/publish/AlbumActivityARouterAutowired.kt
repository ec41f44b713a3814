/*
 * Copies AlbumActivity's route arguments from its current intent into its fields, and runs on each
 * ARouter.inject call from onCreate and onNewIntent. Each primitive extra is read with the field's
 * current value as the default, so a missing key keeps the default or the value set by the last
 * injection. hashTag and location arrive as JSON strings and are parsed by the
 * SerializationService fetched from ARouter on every call; if that service is null, both fields
 * keep their earlier values.
 */
package com.zensarel.hlg.ui.publish

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.poi.LocationItem
import com.alibaba.android.arouter.facade.model.TypeWrapper

class `AlbumActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        // The service is looked up on every injection, not cached between calls.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: AlbumActivity = target as AlbumActivity
        substitute.picMaxNum = substitute.intent.getIntExtra("PIC_MAX_NUM", substitute.picMaxNum)
        substitute.startIndex = substitute.intent.getIntExtra("START_INDEX", substitute.startIndex)
        substitute.selectVideo =
            substitute.intent.getBooleanExtra("SELECT_VIDEO", substitute.selectVideo)
        // Whatever parseObject returns replaces the earlier hashTag, including when the extra is
        // missing.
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
        // A null extras bundle falls back through the elvis operator to the current creationId.
        substitute.creationId = substitute.intent.extras?.getString(
            "creation_id",
            substitute.creationId
        ) ?: substitute.creationId
        substitute.enterCraftId = substitute.intent.getLongExtra("CRAFT_ID", substitute.enterCraftId)
        substitute.isDraft = substitute.intent.getBooleanExtra("is_draft", substitute.isDraft)

    }
}
