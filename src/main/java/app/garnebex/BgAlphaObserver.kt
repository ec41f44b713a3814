/*
 * Passes each observed Float to the fragment's bottom bar as its background alpha.
 */
package app.garnebex

import androidx.lifecycle.Observer
import android.view.View
import com.zensarel.hlg.ui.main.MainFragment
import app.R
import com.zensarel.hlg.ui.components.navigation.bottom.BottomGuideBar

/**
 * 底部栏透明度变化观察者
 */
class BgAlphaObserver(private val fragment: MainFragment) : Observer<Float> {

    /**
     * requireView throws if the fragment has no view yet.
     */
    override fun onChanged(alpha: Float) {
        (fragment.requireView().findViewById<View>(R.id.bottomBar) as BottomGuideBar).setBgAlpha(alpha)
    }
}
