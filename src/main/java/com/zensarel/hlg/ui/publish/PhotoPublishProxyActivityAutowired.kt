/*
 * Fills a PhotoPublishProxyActivity's hashTag, location and enterSource from its launch intent
 * when inject is called. The two object fields are parsed from string extras by an ARouter
 * SerializationService fetched at the start of inject. Without that service, both fields keep
 * their values and one error is logged per field.
 */
package com.zensarel.hlg.ui.publish

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.poi.LocationItem

class `PhotoPublishProxyActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject receives any other type.
        val substitute = target as PhotoPublishProxyActivity
        serializationService?.let {
            // Whatever parseObject returns, including null, is cast to HashTag? and stored.
            substitute.hashTag =
                it.parseObject(
                    substitute.intent.getStringExtra("model_hash_tag"),
                    object : TypeWrapper<HashTag>() {}.type
                ) as HashTag?
        } ?: Log.e(
            "ARouter::",
            """You want automatic inject the field 'hashTag' in class 'PhotoPublishProxyActivity' , """ +
                    "then you should implement 'SerializationService' to support object auto inject!"
        )
        serializationService?.let {
            substitute.location =
                it.parseObject(
                    substitute.intent.getStringExtra("model_location"),
                    object : TypeWrapper<LocationItem>() {}.type
                ) as LocationItem?
        } ?: Log.e(
            "ARouter::",
            """You want automatic inject the field 'location' in class 'PhotoPublishProxyActivity' , """ +
                    "then you should implement 'SerializationService' to support object auto inject!"
        )
        // Unlike the parsed fields, this is read without the service and becomes null when the
        // extra is absent.
        substitute.enterSource = substitute.intent.getStringExtra("enter_source")
    }
}
