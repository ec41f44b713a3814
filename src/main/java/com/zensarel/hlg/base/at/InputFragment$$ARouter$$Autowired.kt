/*
 * Fills InputFragment's argument fields from its arguments bundle, using the keys named in its
 * @Autowired annotations; ARouter runs inject from InputFragment.onCreate. The mention list under
 * friend_at is parsed from a string only when a SerializationService is found, otherwise
 * atFriendModel keeps its value. A fragment without arguments throws at the first read.
 */
package com.zensarel.hlg.base.at

import app.main.common.base.input.AtListTypeToken
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.api.AtList

/** ARouter 参数注入 */
class `InputFragment$$ARouter$$Autowired` : ISyringe {
  @JvmField
  var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val fragment = target as InputFragment
    fragment.enterComment = fragment.arguments!!.getString("comment")
    fragment.replyTo = fragment.arguments!!.getString("reply_to")
    fragment.replyId = fragment.arguments!!.getString("reply_id")
    val service = serializationService
    if (service != null) {
      fragment.atFriendModel = service.parseObject<AtList>(fragment.arguments!!
                .getString("friend_at"), AtListTypeToken(this).type)
    }
  }
}
