package app.feed.channel.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zensarel.hlg.model.feedback.HashTagIndexDto
import com.zensarel.hlg.ui.components.feed.ChannelSwitcherContainer

/** Activity-wide state the feed pages share: whether the top navigation is shown. */
class DetailShareViewModel : ViewModel() {
    val navigationVisibility = MutableLiveData<Boolean>()

    // The video channel (GarneBexFragment, ChannelListFragment): its channels, the one shown and the
    // one before it, the switcher's data, whether the channel list (the channel pager's first page)
    // is open and whether it may be opened, and taps on the list's blank areas.
    val hashTags = MutableLiveData<List<HashTagIndexDto>>()
    val currentTag = MutableLiveData<HashTagIndexDto>()
    var previousChannel: HashTagIndexDto? = null
        private set

    fun updatePreviousChannel(channel: HashTagIndexDto?) {
        previousChannel = channel
    }

    val switchData = MutableLiveData<ChannelSwitcherContainer.SwitchData>()
    val channelListOpen = MutableLiveData<Boolean>()
    val canSwitch = MutableLiveData(true)
    val pageSwitch = MutableLiveData<Int>()
    val dragOffset = MutableLiveData<Float>()
    val dragging = MutableLiveData<Boolean>()
    val selectedIndex = MutableLiveData<Int?>()
    val layoutAlpha = MutableLiveData<Float>()
    val spaceClickCount = MutableLiveData(0)
}
