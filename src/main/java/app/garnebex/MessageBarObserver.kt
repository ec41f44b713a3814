/*
 * Shows or hides the dot on the bottom bar's message entry, based on an observed nullable Boolean.
 */
package app.garnebex

import androidx.lifecycle.Observer
import android.view.View
import com.zensarel.hlg.ui.main.MainFragment
import app.R
import com.zensarel.hlg.ui.components.navigation.bottom.BottomGuideBar

/**
 * 消息栏显示状态观察者
 */
class MessageBarObserver(private val fragment: MainFragment) : Observer<Boolean?> {

    override fun onChanged(show: Boolean?) {
        // Only true shows the dot; both false and null hide it.
        if (show == true) {
            (fragment.requireView().findViewById<View>(R.id.bottomBar) as BottomGuideBar).messageBar.showDot()
        } else {
            (fragment.requireView().findViewById<View>(R.id.bottomBar) as BottomGuideBar).messageBar.hideDot()
        }
    }
}
