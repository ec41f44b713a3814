/*
 * Copies a RecommendFragment's arguments into its fields: a SerializationService found through
 * ARouter parses the "main_container_tab" string into mainContainerTab, and the "top_padding" int
 * becomes topPadding.
 */
package com.zensarel.hlg.ui.main.content.feed.recommend

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import app.feed.recommend.MainContainerTabTypeToken

class `RecommendFragment$$ARouter$$Autowired` : ISyringe {
  @JvmField
  var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    // The service is looked up again on each inject call; the else branch handles a lookup that
    // yields nothing.
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val target: RecommendFragment = `object` as RecommendFragment
    val serializationService = this.serializationService
    if (serializationService != null) {
      // Throws if the fragment has no arguments bundle; the token's type tells the parser what
      // object to build.
      target.mainContainerTab = serializationService.parseObject(target.getArguments()!!.getString("main_container_tab"), MainContainerTabTypeToken(this).getType())
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mainContainerTab' in class 'RecommendFragment' , then you should implement 'SerializationService' to support object auto inject!")
    }
    // Runs even when parsing was skipped; a missing key gives topPadding 0.
    target.topPadding = target.getArguments()!!.getInt("top_padding")
  }
}
