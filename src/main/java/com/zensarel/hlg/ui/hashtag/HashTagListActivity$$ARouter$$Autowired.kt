/*
 * Fills a HashTagListActivity's currentUserId and gender from its launch intent when ARouter calls
 * inject, after fetching and keeping the SerializationService.
 */
package com.zensarel.hlg.ui.hashtag

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HashTagListActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject receives any other type.
        val substitute: HashTagListActivity = target as HashTagListActivity
        // getStringExtra yields null for an absent key, in which case the "" default is kept.
        val currentUserIdExtra = substitute.intent.getStringExtra("current_user_id")
        substitute.currentUserId = currentUserIdExtra ?: substitute.currentUserId
        // As with currentUserId, a missing gender extra keeps the field's existing value.
        substitute.gender = substitute.intent.getStringExtra("gender") ?: substitute.gender
    }
}
