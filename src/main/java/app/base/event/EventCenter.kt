package app.base.event

import androidx.lifecycle.MutableLiveData

/** App-wide signals of the message tab: the signed-in user's conversations changed; the load state should be read again. */
object EventCenter {
    val myConversationObservable = MutableLiveData<Any>()
    // The long link's refresh signal for the message tab (Push.HLG.Refresh) sets it as PushManager.messageSummaryRef.
    val updateLoadState: MutableLiveData<Any> get() = app.base.PushManager.messageSummaryRef
}
