/*
 * Fills the hashTag field of a HashTagSubGroupCardFragment from its arguments. inject looks up a
 * SerializationService through ARouter and parses the "TAG_GROUP" argument string into a HashTag.
 * When no service is found, it only logs an error and leaves hashTag unchanged.
 */
package com.zensarel.hlg.ui.publish.hashtag.recommend.subgroup

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.hashtag.HashTag
import com.alibaba.android.arouter.facade.model.TypeWrapper

class `HashTagSubGroupCardFragment$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        // The service is looked up again on every call and replaces any earlier value.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Passing any other target type throws ClassCastException.
        val substitute = target as HashTagSubGroupCardFragment
        val serializationService = this.serializationService
        if (serializationService != null)
            // arguments!! throws if the fragment has no arguments. The anonymous TypeWrapper
            // subclass keeps the generic HashTag type for the parser.
            substitute.hashTag = serializationService.parseObject<HashTag>(
                substitute.arguments!!.getString("TAG_GROUP"), object : TypeWrapper<HashTag>() {}.type
            )
        else
            Log.e(
                "ARouter::",
                "You want automatic inject the field 'hashTag' in class 'HashTagSubGroupCardFragment' , then you should implement 'SerializationService' to support object auto inject!"
            )

    }
}
