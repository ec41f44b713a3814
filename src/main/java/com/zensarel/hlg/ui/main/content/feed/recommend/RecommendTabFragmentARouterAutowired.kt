/*
 * Fills a RecommendTabFragment from its arguments bundle: mainContainerTab is parsed from the
 * "main_container_tab" string by a SerializationService obtained from ARouter, and topPadding
 * takes the "top_padding" int.
 */
package com.zensarel.hlg.ui.main.content.feed.recommend

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import app.feed.recommend.MainContainerTabTypeToken

class `RecommendTabFragment$$ARouter$$Autowired` : ISyringe {
  @JvmField
  var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws if inject receives any other kind of object.
    val target: RecommendTabFragment = `object` as RecommendTabFragment
    val serializationService = this.serializationService
    if (serializationService != null) {
      // The !! throws when arguments are absent; the token's getType() picks the class the parser
      // produces.
      target.mainContainerTab = serializationService.parseObject(target.getArguments()!!.getString("main_container_tab"), MainContainerTabTypeToken(this).getType())
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mainContainerTab' in class 'RecommendTabFragment' , then you should implement 'SerializationService' to support object auto inject!")
    }
    // Set even without the service, and 0 when the key is missing.
    target.topPadding = target.getArguments()!!.getInt("top_padding")
  }
}
