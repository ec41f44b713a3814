/*
 * Fills PublishActivity's route fields from its current intent. The list, hashtag and location
 * extras are strings that ARouter's SerializationService parses, and that service is looked up
 * again on each inject; when none is found those fields stay unchanged. Every other extra falls
 * back to the field's current value, so an absent extra keeps what was there.
 */
package com.zensarel.hlg.ui.publish

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.model.publish.edit.PublishEditModel

class `PublishActivity$$ARouter$$Autowired` : ISyringe{
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as PublishActivity
        if (null != serializationService) {
            target.transList = serializationService!!.parseObject(target.intent.getStringExtra("model_list"), object : TypeWrapper<MutableList<PublishEditModel>?>() {}.type)
        }
        target.enterCraftId = target.intent.getLongExtra("CRAFT_ID", target.enterCraftId)
        if (null != serializationService) {
            target.hashTag = serializationService!!.parseObject(target.intent.getStringExtra("model_hash_tag"), object : TypeWrapper<HashTag?>() {}.type
            )
        }
        if (null != serializationService) {
            target.location = serializationService!!.parseObject(target.intent.getStringExtra("model_location"), object : TypeWrapper<LocationItem?>() {}.type
            )
        }
        target.startIndex = target.intent.getIntExtra("START_INDEX", target.startIndex)
        // creation_id is read only when the intent carries an extras bundle; otherwise the field
        // keeps its current value.
        target.creationId = if (null == target.intent.extras) target.creationId else target.intent.extras!!.getString("creation_id", target.creationId)
        target.isDraft = target.intent.getBooleanExtra("is_draft", target.isDraft)
    }
}
