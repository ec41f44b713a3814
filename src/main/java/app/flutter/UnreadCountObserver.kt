/*
 * Publishes a total unread count: the observed value plus imViewModel's unread count, or 0 when
 * that is unset.
 */
package app.flutter

import app.base.event.EventBus

class UnreadCountObserver(private val fragment: MessageFragment) : androidx.lifecycle.Observer<Int> {
    override fun onChanged(t: Int) {
        EventBus.MainEvents.unReadCount.setValue(t + (fragment.imViewModel.unreadCount.value ?: 0))
    }
}
