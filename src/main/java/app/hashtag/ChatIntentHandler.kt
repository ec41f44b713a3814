/*
 * Function object that passes each received Intent to the chat activity's handleIntentExtras.
 */
package app.hashtag

import android.content.Intent
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity

internal class ChatIntentHandler(val activity: HashTagChatActivity): (Intent) -> Unit{
    override fun invoke(intent: Intent) {
        activity.handleIntentExtras(intent)
    }
}
