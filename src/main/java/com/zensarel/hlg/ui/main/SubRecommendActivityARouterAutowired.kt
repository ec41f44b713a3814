/*
 * Fills SubRecommendActivity.mainContainerTab by parsing the intent's "main_container_tab" string
 * extra with the SerializationService that ARouter resolves. Without that service it only logs an
 * error and leaves the field untouched.
 */
package com.zensarel.hlg.ui.main

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.main.MainContainerTab

class `SubRecommendActivity$$ARouter$$Autowired`() : ISyringe {

  @JvmField
  var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any target other than SubRecommendActivity makes this cast throw ClassCastException.
    val substitute = target as SubRecommendActivity
    if (serializationService != null) {
      // The anonymous TypeWrapper subclass keeps the nullable generic type, so the service
      // receives the full target Type.
      substitute.mainContainerTab = serializationService!!.parseObject<MainContainerTab?>(
          substitute.intent.getStringExtra("main_container_tab"),
          object : TypeWrapper<MainContainerTab?>() {
          }.type
      )
    } else {
      Log.e("ARouter::",
          "You want automatic inject the field 'mainContainerTab' in class 'SubRecommendActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }
  }
}
