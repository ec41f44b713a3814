/*
 * Copies the launching Intent's extras into a FeedBackActivity's fields when ARouter calls inject.
 */
package com.zensarel.hlg.ui.setting.feedback

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FeedBackActivity$$ARouter$$Autowired` : ISyringe {
  var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any target other than a FeedBackActivity throws ClassCastException here.
    val substitute: FeedBackActivity = target as FeedBackActivity
    substitute.accountId = substitute.getIntent().getStringExtra("account_id");
    // The current serviceId is the fallback when "service_id" is absent, so it must be non-null
    // before inject runs.
    substitute.serviceId = substitute.getIntent().getIntExtra("service_id", substitute.serviceId!!);
    substitute.bugLog = substitute.getIntent().getStringExtra("bug_content");
  }
}
