/*
 * Pushes each new conversation list, copied into a mutable list, to the fragment's list
 * controller. When the list is non-empty and the fragment's loadState is 0, it also scrolls the
 * message list back to its first item.
 */
package app.flutter

import androidx.lifecycle.Observer
import com.airbnb.epoxy.EpoxyRecyclerView
import com.kwai.imsdk.KwaiConversation
import com.zensarel.hlg.R

class ConversationListObserver(private val fragment: MessageFragment) : Observer<List<KwaiConversation>> {
    override fun onChanged(conversations: List<KwaiConversation>) {
        fragment.listController.conversationList = conversations.toMutableList()
        if (conversations.isNotEmpty() && fragment.loadState == 0) {
            val recyclerView = fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.messageRecyclerView)
            recyclerView.layoutManager?.scrollToPosition(0)
        }
    }
}
