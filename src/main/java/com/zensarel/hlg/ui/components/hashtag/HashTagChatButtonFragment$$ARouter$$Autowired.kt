/*
 * Fills a HashTagChatButtonFragment's hashTagComment from its arguments: inject gets a
 * SerializationService from ARouter, then parses the "hash_tag_comment" string into the type given
 * by HashTagCommentTypeWrapper.
 */
package com.zensarel.hlg.ui.components.hashtag

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import app.ui.hashtag.route.HashTagCommentTypeWrapper

class `HashTagChatButtonFragment$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as HashTagChatButtonFragment
        // If no service is found, parsing is skipped and the field keeps its previous value.
        serializationService?.let {
            // Throws if the fragment has no arguments bundle.
            substitute.hashTagComment = it.parseObject(
                substitute.arguments!!.getString("hash_tag_comment"),
                HashTagCommentTypeWrapper(this).type
            )
        }
    }
}
