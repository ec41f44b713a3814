package app.garnebex

import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.ui.components.navigation.bottom.BottomGuideBar

/**
 * 底部栏透明度变化观察者
 */
class BgAlphaObserver(private val fragment: MainContainerFragment) : Observer<Float> {

    /**
     * Each emitted alpha goes straight to the bottom bar, with no clamping here.
     */
    override fun onChanged(alpha: Float) {
        (fragment.`_$_findCachedViewById`(R.id.bottomBar) as BottomGuideBar).bgAlpha = alpha
    }
}
