package app.base

import androidx.lifecycle.MutableLiveData

/**
 * The app-wide push and message state that the tabs show: the unread count on the message tab,
 * its dot, and the signals that a message arrived or the message tab was opened.
 */
object PushManager {
    // The message tab's unread count, which the message page posts as EventBus.MainEvents.unReadCount.
    val pushLiveData: MutableLiveData<Int> get() = app.base.event.EventBus.MainEvents.unReadCount
    val messageLiveData = MutableLiveData<Boolean>()
    val unreadCount = MutableLiveData<Int>()
    val unreadCircle = MutableLiveData<Boolean>()
    val messageSummaryRef = MutableLiveData<Any>()
    private val lastMsgIn = MutableLiveData<Any>()

    fun getLastMsgIn() = lastMsgIn
}
