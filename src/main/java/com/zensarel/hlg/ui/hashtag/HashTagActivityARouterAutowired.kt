/*
 * Copies intent extras into HashTagActivity's @Autowired fields when onCreate calls
 * ARouter.inject; string fields become null when their extra is missing, while openComment keeps
 * its current value.
 */
package com.zensarel.hlg.ui.hashtag

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HashTagActivity$$ARouter$$Autowired` : ISyringe {
  var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as com.zensarel.hlg.ui.hashtag.HashTagActivity
    substitute.hashtagId = substitute.intent.getStringExtra("hashtag_id")
    substitute.hashtagName = substitute.intent.getStringExtra("hashtag_name")
    substitute.subPage = substitute.intent.getStringExtra("sub_page")
    substitute.openComment = substitute.intent.getBooleanExtra("open_comment", substitute.openComment)
    substitute.commentId = substitute.intent.getStringExtra("comment_id")
  }
}
