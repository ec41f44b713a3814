/*
 * Fills VideoCommentDialog's fields from its arguments when ARouter injects it: background_res via
 * getInt, comment_id as a string, and feed deserialized through ARouter's SerializationService.
 * feed stays unset when no such service is found. arguments must be non-null, or the injection
 * throws.
 */
package com.zensarel.hlg.ui.detail.video

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.main.feed.Feed

class `VideoCommentDialog$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VideoCommentDialog
        substitute.backRes = substitute.arguments!!.getInt("background_res")
        val service = serializationService
        if (service != null) {
            substitute.feed = service.parseObject(substitute.arguments!!.getString("feed"), object : TypeWrapper<Feed>() {}.type)
        }
        substitute.reminderId = substitute.arguments!!.getString("comment_id")
    }
}
