package app.feed.channel.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Activity-wide state the feed pages share: whether the top navigation is shown. */
class DetailShareViewModel : ViewModel() {
    val navigationVisibility = MutableLiveData<Boolean>()
}
