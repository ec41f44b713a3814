/*
 * Fills a DetailActivity's fields from the extras of the intent that launched it, when ARouter
 * injects it. Each boolean and int read passes the field's current value as the default, so absent
 * keys leave those fields unchanged while string fields are overwritten.
 */
package com.zensarel.hlg.ui.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DetailActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is null or is not a DetailActivity, before any field is
        // written.
        val activityTarget = target as DetailActivity
        // String extras have no fallback, so a missing one sets the field to null; commentId, not
        // nullable, keeps its empty string.
        activityTarget.viewModelId = activityTarget.intent.getStringExtra("view_model_id")
        activityTarget.itemId = activityTarget.intent.getStringExtra("item_id")
        activityTarget.tabId = activityTarget.intent.getStringExtra("tab_id")
        activityTarget.commentId = activityTarget.intent.getStringExtra("comment_id") ?: activityTarget.commentId
        // For example, if openComment is already true and the intent has no "open_comment" key, it
        // stays true.
        activityTarget.openComment = activityTarget.intent.getBooleanExtra("open_comment", activityTarget.openComment)
        activityTarget.loadType = activityTarget.intent.getIntExtra("load_type", activityTarget.loadType)
        activityTarget.fromPush = activityTarget.intent.getBooleanExtra("from_push", activityTarget.fromPush)
        activityTarget.authorId = activityTarget.intent.getStringExtra("author_id")
        activityTarget.openUp = activityTarget.intent.getBooleanExtra("open_up", activityTarget.openUp)
        activityTarget.upStatus = activityTarget.intent.getIntExtra("up_status", activityTarget.upStatus)
        activityTarget.upText = activityTarget.intent.getStringExtra("up_text")
        activityTarget.fromRoute = activityTarget.intent.getStringExtra("from_route")
        activityTarget.fromColumnType = activityTarget.intent.getIntExtra("from_column_type", activityTarget.fromColumnType)
        activityTarget.tabName = activityTarget.intent.getStringExtra("tab_name")
        // fromAICollection is nullable, so a null current value becomes false as the default, and
        // a missing extra turns null into false.
        activityTarget.fromAICollection = activityTarget.intent.getBooleanExtra("from_ai_collection", activityTarget.fromAICollection ?: false)
    }
}
