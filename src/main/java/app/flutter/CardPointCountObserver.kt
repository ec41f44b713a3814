/*
 * Publishes a total unread count: the observed value plus the second value of the list view
 * model's unread badge pair, or 0 when there is none.
 */
package app.flutter

import app.base.event.EventBus

class CardPointCountObserver(private val fragment: MessageFragment) : androidx.lifecycle.Observer<Int> {
    override fun onChanged(t: Int) {
        EventBus.MainEvents.unReadCount.setValue(t + (fragment.messageListViewModel.unreadBadge.value?.second ?: 0))
    }
}
