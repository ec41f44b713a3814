/*
 * Copies route arguments into a `DetailBaseFragment`. It fetches a serialization service, parses
 * the "feed" JSON into a `Feed` when that service exists, then copies the two plain arguments. The
 * target must be a `DetailBaseFragment` with non-null arguments.
 */
package com.zensarel.hlg.ui.detail

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.main.feed.Feed

open class `DetailBaseFragment$$ARouter$$Autowired` : ISyringe {
  @JvmField
  var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as DetailBaseFragment
    val service = serializationService
    if (service != null) {
      // Without a service, `feed` keeps its earlier value.
      substitute.feed = service.parseObject(substitute.arguments!!.getString("feed"), object : TypeWrapper<Feed>() {}.type)
    }
    substitute.fromGarnebex = substitute.arguments!!.getBoolean("from_garneBex")
    substitute.fromRoute = substitute.arguments!!.getString("from_route")
  }
}
