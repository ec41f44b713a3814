/*
 * Hands each new card list to the list controller, then adjusts the scroll position depending on
 * the load that produced it.
 */
package app.flutter

import app.R
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.model.message.MessageCardModel

class MessageCardObserver(private val fragment: MessageFragment) : androidx.lifecycle.Observer<List<MessageCardModel>> {
    override fun onChanged(t: List<MessageCardModel>) {
        fragment.listController.messageCardData = t
        if (t.isNotEmpty()) {
            // Only a non-empty list from a load with loadState 0 scrolls back to the top; appended
            // pages keep the current position. requireView throws if the fragment has no view.
            if (fragment.loadState == 0) {
                val recyclerView: EpoxyRecyclerView = fragment.requireView().findViewById(R.id.messageRecyclerView)
                val layoutManager = recyclerView.layoutManager
                layoutManager?.scrollToPosition(0)
            }
        }
    }
}
