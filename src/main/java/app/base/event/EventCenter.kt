package app.base.event

import androidx.lifecycle.MutableLiveData

/** App-wide signals of the message tab: the signed-in user's conversations changed; the load state should be read again. */
object EventCenter {
    val myConversationObservable = MutableLiveData<Any>()
    val updateLoadState = MutableLiveData<Any>()
}
