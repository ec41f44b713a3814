/*
 * Picks this tag's chat data from a result by the view model's hashTagId and opens it; null
 * results are ignored, missing keys pass null.
 */
package app.hashtag

import com.zensarel.hlg.ui.components.hashtag.HashTagChatData
import com.zensarel.hlg.ui.hashtag.HashTagActivity
import app.media.store.state.ChatDataResult

class HashTagChatDataHandler(val activity: HashTagActivity) : (ChatDataResult?) -> Unit {

    override fun invoke(it: ChatDataResult?) {
        if(it!=null){
            activity.openChatData(it.chatDataMap[activity.viewModel.hashTagId] as HashTagChatData?)
        }
    }
}
