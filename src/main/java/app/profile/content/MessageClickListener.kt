package app.profile.content

import android.app.Activity
import android.net.Uri
import android.view.View
import app.flutter.channel.PageRouter
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.zensarel.hlg.base.UserManager

/**
 * The header's message button: opens the chat with the author (after the login check), as the
 * message tab opens one.
 */
class MessageClickListener(private val item: ProfileHeaderModel) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!UserManager.checkLogin()) return
        val url = Uri.parse("/app/im/chat").buildUpon()
            .appendQueryParameter("targetId", item.author?.userId)
            .appendQueryParameter("author", Gson().toJson(item.author))
            .appendQueryParameter("source", "profile_page")
            .build().toString()
        val builder = PageRouter.buildPage(v.context as Activity, url, null)
        ARouter.getInstance().build("/app/im/chat").with(builder.intent.extras).navigation()
    }
}
