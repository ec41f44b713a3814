/*
 * Copies navigation extras into a HashTagChatActivity's Autowired fields when ARouter's inject is
 * called on it. Each string field takes the extra under its route name and keeps its current value
 * when that extra is absent or null; showReminder reads a boolean extra with its current value as
 * default.
 */
package com.zensarel.hlg.ui.hashtag

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `HashTagChatActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target of any other type makes this cast throw.
        val substitute = target as HashTagChatActivity
        // The elvis fallback covers a null extras bundle, where the safe call yields null.
        substitute.reminderId = substitute.intent.extras?.getString("comment_id",
            substitute.reminderId) ?:substitute.reminderId
        substitute.showReminder = substitute.intent.getBooleanExtra("show_reminder", substitute.showReminder)
        substitute.hashtagName = substitute.intent.extras?.getString("group_name",
            substitute.hashtagName) ?:substitute.hashtagName
        substitute.hashtagId = substitute.intent.extras?.getString("group_id",
            substitute.hashtagId) ?:substitute.hashtagId
        substitute.hashtagCount = substitute.intent.extras?.getString("group_member_count",
            substitute.hashtagCount) ?:substitute.hashtagCount
        substitute.hashtagUrl = substitute.intent.extras?.getString("group_avartar_url",
            substitute.hashtagUrl) ?:substitute.hashtagUrl
        substitute.iconSource = substitute.intent.extras?.getString("icon_source",
            substitute.iconSource) ?:substitute.iconSource
    }
}
