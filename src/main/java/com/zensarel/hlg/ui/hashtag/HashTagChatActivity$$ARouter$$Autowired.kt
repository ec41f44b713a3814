/*
 * Fills a HashTagChatActivity's fields from the extras of its launch intent when ARouter calls
 * inject with that activity. It fetches and keeps the SerializationService first, then reads each
 * extra by its string key and assigns it directly, so each key must match the one the sender used.
 */
package com.zensarel.hlg.ui.hashtag

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HashTagChatActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: HashTagChatActivity = target as HashTagChatActivity
        val commentIdExtra = substitute.intent.getStringExtra("comment_id")
        substitute.commentId = commentIdExtra
        // The field's current value is the default, so an absent show_reminder leaves it
        // unchanged; the string reads have no default and set null when their key is missing.
        val showReminderExtra = substitute.intent.getBooleanExtra("show_reminder", substitute.showReminder)
        substitute.showReminder = showReminderExtra
        val groupNameExtra = substitute.intent.getStringExtra("group_name")
        substitute.groupName = groupNameExtra
        val groupIdExtra = substitute.intent.getStringExtra("group_id")
        substitute.groupId = groupIdExtra
        val groupMemberCountExtra = substitute.intent.getStringExtra("group_member_count")
        substitute.groupMemberCount = groupMemberCountExtra
        val groupAvatarUrlExtra = substitute.intent.getStringExtra("group_avartar_url")
        substitute.groupAvatarUrl = groupAvatarUrlExtra
        val iconSourceExtra = substitute.intent.getStringExtra("icon_source")
        substitute.iconSource = iconSourceExtra
    }
}
