/*
 * Callback that forwards to the chat activity's back-press handling and takes no arguments.
 */
package app.hashtag

import com.zensarel.hlg.ui.hashtag.HashTagChatActivity

class HashTagChatBackPressAction(private val activity: HashTagChatActivity) : Function0<Unit> {
    override fun invoke() {
        activity.onBackPressed()
    }
}
