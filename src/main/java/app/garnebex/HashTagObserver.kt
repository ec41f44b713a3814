/*
 * When the current hashtag changes, shows its name and icon in the channel switcher and closes the
 * channel list by setting channelListOpen to false.
 */
package app.garnebex

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.feedback.HashTagIndexDto

class HashTagObserver(val fragment: GarneBexFragment) : Observer<HashTagIndexDto> {
    override fun onChanged(dto: HashTagIndexDto) {
        fragment.channelSwitcher.bindCurrent(dto.hashTag.name, dto.icon)
        fragment.tabViewModel.channelListOpen.value = false
    }
}
