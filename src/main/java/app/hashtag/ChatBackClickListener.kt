/*
 * Makes a click on the chat back control behave like the system back action by calling
 * onBackPressed.
 */
package app.hashtag

import android.view.View
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity

/**
 * 聊天返回点击监听器
 */
class ChatBackClickListener(private val activity: HashTagChatActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
