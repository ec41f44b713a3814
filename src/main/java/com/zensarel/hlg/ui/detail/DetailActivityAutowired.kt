/*
 * Copies intent extras into the @Autowired fields of DetailActivity when ARouter.inject is called
 * from its onCreate. Each key falls back to the field's current value, so a missing extra leaves
 * the initializer's default in place. Strings are read from the extras bundle only when that
 * bundle exists. Booleans and ints go through the intent's typed getters, with the field as the
 * default.
 */
package com.zensarel.hlg.ui.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DetailActivity$$ARouter$$Autowired` : ISyringe {
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other target, so this injector serves only
        // DetailActivity.
        val substitute = target as DetailActivity

        // Bundle.getString with a default returns that default when the key is missing or mapped
        // to null, so a null extra never clears the field.
        substitute.viewModelId =
            if (null == substitute.intent.extras) substitute.viewModelId else substitute.intent.extras!!.getString(
                "view_model_id",
                substitute.viewModelId
            )

        substitute.itemId =
            if (null == substitute.intent.extras) substitute.itemId else substitute.intent.extras!!.getString(
                "item_id",
                substitute.itemId
            )

        substitute.tabId =
            if (null == substitute.intent.extras) substitute.tabId else substitute.intent.extras!!.getString(
                "tab_id",
                substitute.tabId
            )

        substitute.tabName =
            if (null == substitute.intent.extras) substitute.tabName else substitute.intent.extras!!.getString(
                "tab_name",
                substitute.tabName
            )

        // The default is the current non-null commentId, so the field stays non-null.
        substitute.commentId =
            if (null == substitute.intent.extras) substitute.commentId else substitute.intent.extras!!.getString(
                "comment_id",
                substitute.commentId
            )

        substitute.openComment =
            substitute.intent.getBooleanExtra("open_comment", substitute.openComment)

        // An absent load_type keeps 0, the branch that reuses a registered tab or builds an item
        // tab.
        substitute.loadType = substitute.intent.getIntExtra("load_type", substitute.loadType)

        substitute.fromPush = substitute.intent.getBooleanExtra("from_push", substitute.fromPush)

        substitute.authorId =
            if (null == substitute.intent.extras) substitute.authorId else substitute.intent.extras!!.getString(
                "author_id",
                substitute.authorId
            )

        substitute.openUp = substitute.intent.getBooleanExtra("open_up", substitute.openUp)

        substitute.upStatus = substitute.intent.getIntExtra("up_status", substitute.upStatus)

        substitute.upText =
            if (null == substitute.intent.extras) substitute.upText else substitute.intent.extras!!.getString(
                "up_text",
                substitute.upText
            )

        substitute.fromRoute =
            if (null == substitute.intent.extras) substitute.fromRoute else substitute.intent.extras!!.getString(
                "from_route",
                substitute.fromRoute
            )

        // An absent extra keeps -1.
        substitute.fromColumnType =
            substitute.intent.getIntExtra("from_column_type", substitute.fromColumnType)

        // The current value is force-unwrapped to serve as the default, so it must be non-null
        // here; the false initializer guarantees this on first injection.
        substitute.fromAICollection =
            substitute.intent.getBooleanExtra("from_ai_collection", substitute.fromAICollection!!)
    }
}
