/*
 * Copies the feed_item_id extra from the launching intent into ChargeListActivity.feedItemId when
 * ARouter injects it. The target is cast directly, so passing any other type throws
 * ClassCastException.
 */
package com.zensarel.hlg.ui.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `ChargeListActivity$$ARouter$$Autowired` : ISyringe {
  @JvmField
  var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance()
      .navigation(SerializationService::class.java)
    val substitute = target as ChargeListActivity

    substitute.feedItemId = if (null == substitute.intent.extras) {
      substitute.feedItemId
    } else {
      // The existing value is the default, so a missing key leaves feedItemId unchanged.
      substitute.intent.extras!!.getString("feed_item_id", substitute.feedItemId)
    }
  }
}
