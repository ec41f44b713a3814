package app.garnebex

import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.ui.components.navigation.bottom.BottomGuideBar

/**
 * 消息栏显示状态观察者
 */
class MessageBarObserver(private val fragment: MainContainerFragment) : Observer<Boolean?> {

    override fun onChanged(show: Boolean?) {
        // Only true shows the message bar; both null and false hide it.
        if (show == true) {
            (fragment.`_$_findCachedViewById`(R.id.bottomBar) as BottomGuideBar).messageBar.show()
        } else {
            (fragment.`_$_findCachedViewById`(R.id.bottomBar) as BottomGuideBar).messageBar.hide()
        }
    }
}
