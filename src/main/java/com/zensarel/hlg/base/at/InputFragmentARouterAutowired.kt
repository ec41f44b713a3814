/*
 * Copies a fragment's arguments into an InputFragment's fields when ARouter injects it. inject
 * casts the target to InputFragment and copies the string arguments "comment", "reply_to" and
 * "reply_id" into enterComment, replyTo and replyId. It then turns the "friend_at" string into an
 * AtList through a SerializationService, which it looks up from ARouter on each call.
 */
package com.zensarel.hlg.base.at

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.api.AtList
import app.main.common.base.input.AtListTypeToken

class `InputFragment$$ARouter$$Autowired` : ISyringe {
  @JvmField
  var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws if the target is not an InputFragment, and each arguments!! throws if the
    // fragment has no arguments bundle.
    val substitute = `object` as InputFragment
    substitute.enterComment = substitute.arguments!!.getString("comment")
    substitute.replyTo = substitute.arguments!!.getString("reply_to")
    substitute.replyId = substitute.arguments!!.getString("reply_id")
    // The local copy lets the compiler treat the mutable field as non-null inside the branch.
    val serializationService = this.serializationService
    // friend_at is parsed only when a SerializationService is registered; otherwise atFriendModel keeps
    // its current value and an error is logged.
    if (serializationService != null) {
      // The Type from AtListTypeToken tells parseObject which class to build from the JSON string.
      substitute.atFriendModel =
        serializationService.parseObject<AtList?>(substitute.arguments!!.getString("friend_at"),
            AtListTypeToken(this).type)
    } else {
      Log.e("ARouter::",
          "You want automatic inject the field 'atFriendModel' in class 'InputFragment' , then you " +
              "should implement 'SerializationService' to support object auto inject!")
    }
  }
}
