package com.zensarel.hlg.ui.detail

import android.content.Context

/**
 * The posts this user has opened: each resumed detail page records its post id (an empty id when
 * the page has no post).
 */
object UserViewModel {
    fun markViewed(itemId: String, context: Context) {
        val prefs = context.getSharedPreferences("viewed_feeds", Context.MODE_PRIVATE)
        val viewed = prefs.getStringSet("ids", emptySet())!!.toMutableSet()
        if (viewed.add(itemId)) prefs.edit().putStringSet("ids", viewed).apply()
    }
}
