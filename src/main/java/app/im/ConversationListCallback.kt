/*
 * Receives a loaded conversation list and hands each entry to the IM manager with a silent
 * callback, while errors are ignored.
 */
package app.im

import com.kwai.imsdk.KwaiConversation
import e.s.h.P

class ConversationListCallback : P<List<KwaiConversation>>() {
    override fun a(data: List<KwaiConversation>?) {
        data?.forEach {
            IMManager.kwaiIMManager.a(it, true, SilentImCallback())
        }
    }

    override fun onError(errCode: Int, errMsg: String) {

    }


}
